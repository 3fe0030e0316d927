package elvalix.commons;

import android.opengl.GLES20;
import android.util.Log;

/**
 * State shared by the renderers: the texture slots, the frame rate and the camera matrices, and
 * the shader program builder they all use.
 */
public class Commons {
	public static String TAG = "AlbumCoverWallpaper";

	/**
	 * Texture names by slot: 0 nebula, 1 background stars, 2 purple, 3 blue and 4 white stars,
	 * 5 star shine, 6 sun back glow, 7 sun.
	 */
	public static int[] Mytextures = new int[8];
	/** Frames a second; the alpha sweeps divide by it. */
	public static int framerate = 25;
	public static float[] mVMatrix = new float[16];
	public static float[] mProjMatrix = new float[16];

	/**
	 * Compiles both shaders and links them. Returns 0, after logging why, when either shader does
	 * not compile or the program does not link.
	 */
	public static int createProgram(String vertexSource, String fragmentSource) {
		int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
		if (vertexShader == 0) {
			return 0;
		}
		int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
		if (fragmentShader == 0) {
			return 0;
		}
		int program = GLES20.glCreateProgram();
		if (program != 0) {
			GLES20.glAttachShader(program, vertexShader);
			GLES20.glAttachShader(program, fragmentShader);
			GLES20.glLinkProgram(program);
			int[] linkStatus = new int[1];
			GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
			if (linkStatus[0] != GLES20.GL_TRUE) {
				Log.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
				GLES20.glDeleteProgram(program);
				program = 0;
			}
		}
		return program;
	}

	private static int loadShader(int shaderType, String source) {
		int shader = GLES20.glCreateShader(shaderType);
		if (shader != 0) {
			GLES20.glShaderSource(shader, source);
			GLES20.glCompileShader(shader);
			int[] compiled = new int[1];
			GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
			if (compiled[0] == 0) {
				Log.e(TAG, "Could not compile shader " + shaderType + ": " + GLES20.glGetShaderInfoLog(shader));
				GLES20.glDeleteShader(shader);
				shader = 0;
			}
		}
		return shader;
	}
}
