package elvalix.astrospaceclasses;

import android.opengl.GLES20;
import android.opengl.Matrix;

import elvalix.astrospace.objects.Sun;
import elvalix.commons.Commons;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the glow behind the sun: the Sun mesh, scaled and placed far away, with an alpha that
 * pulses below the transparency chosen in WallpaperSettings.
 */
public class SunBackRenderer {
    private int SunbProgram;
    public FloatBuffer SunbVertices;
    private int SunbTextureID;
    private int SunbPositionHandle;
    private int SunbTextureHandle;
    private int SunbMVPMatrixHandle;
    public static String TAG = "AlbumCoverWallpaper";
    private float[] SunbMVPMatrix = new float[16];
    private float[] SunbMMatrix = new float[16];
    float SunBactime = 1,SunBacratemtime, SunBacalphastep; // for alpha FUNCTION
    static float SunBacalphaMax = 0.7f,SunBacalpha = 0.7f,SunBacalpharange=0.2f;
    /**
     * Recomputed on every draw from SunBacktransp, so this initial value only holds until the
     * first frame.
     */
    float SunBacalphaMin = SunBacalphaMax -SunBacalpharange;
    int upSBac=0;
    Sun sun = new Sun();

    public void SunBackCreate() {
        // The alpha starts at the top of the range. With the direction flag at 0, the first frames
        // fade down.
        SunBacalpha=WallpaperSettings.SunBacktransp/100.0f;
        // Four bytes per float, in native order for GL.
        SunbVertices = ByteBuffer.allocateDirect(sun.SunVertices.length * 4).
                order(ByteOrder.nativeOrder()).
                asFloatBuffer();
        SunbVertices.put(sun.SunVertices).position(0);
        String vs = "uniform mat4 uMVPMatrix;\nattribute vec4 aPosition;\nattribute vec2 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = uMVPMatrix * aPosition;\n  vTextureCoord = aTextureCoord;\n}\n";
        String fs = "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform sampler2D sTexture;\nuniform float uThickness;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\ngl_FragColor.a *= uThickness;\n}\n";
        SunbProgram = Commons.createProgram(vs, fs);

        // If createProgram returns 0, no handles are fetched and the texture is left unconfigured
        // here.
        if (SunbProgram != 0) { // if program is created, I get handlers
            SunbPositionHandle = GLES20.glGetAttribLocation(SunbProgram, "aPosition");
            if (SunbPositionHandle == -1) {
                throw new RuntimeException("Could not get attrib location for aPosition");
            }

            SunbTextureHandle = GLES20.glGetAttribLocation(SunbProgram, "aTextureCoord");
            if (SunbTextureHandle == -1) {
                throw new RuntimeException("Could not get attrib location for aTextureCoord");
            }

            SunbMVPMatrixHandle = GLES20.glGetUniformLocation(SunbProgram, "uMVPMatrix");
            if (SunbMVPMatrixHandle == -1) {
                throw new RuntimeException("Could not get attrib location for uMVPMatrix");
            }
            // Create and set texture of the program (it must be set once)
            SunbTextureID = Commons.Mytextures[6];
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0); // Set the active texture unit to texture unit 0.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, SunbTextureID);
            // Set filtering
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Set wrapping mode, how the texture is repeated
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
        }

    }

    /**
     * Draws 96 vertices of 5 floats each, so sun.SunVertices must hold at least 480 floats.
     */
    public void SunBackDraw() {
        // The range follows the setting on every frame. Example: SunBacktransp 70 gives a maximum
        // of 0.7 and a minimum of 0.5. If the setting drops below the current alpha, the alpha
        // steps down until it is back inside the range.
        SunBacalphaMax=  WallpaperSettings.SunBacktransp/100.0f;
        SunBacalphaMin= SunBacalphaMax-SunBacalpharange;
        // Because I use cube for the texture I must set some OpenGl functions to draw it
        GLES20.glEnable(GLES20.GL_DITHER);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_BACK);
        GLES20.glFrontFace(GLES20.GL_CCW);
        GLES20.glUseProgram(SunbProgram);
        int SunbtextureLoc = GLES20.glGetUniformLocation(SunbProgram, "sTexture");
        SunbTextureID = Commons.Mytextures[6];
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, SunbTextureID);
        // I indicate where the position is stored (we have 3 floats):
        SunbVertices.position(0);

        // Stride of 5 floats (20 bytes), read from buffer position 0.
        GLES20.glVertexAttribPointer(SunbPositionHandle, 3, GLES20.GL_FLOAT, false,
                5 * 4, SunbVertices);
        // Texture coordinates start 3 floats into each vertex.
        SunbVertices.position(3);
        GLES20.glEnableVertexAttribArray(SunbPositionHandle);
        // Prepare the texturecoordinates:
        GLES20.glVertexAttribPointer(SunbTextureHandle, 2, GLES20.GL_FLOAT, false,
                5 * 4, SunbVertices);
        // Enable buffer of the process:
        GLES20.glEnableVertexAttribArray(SunbTextureHandle);

        // Set to Identity (we restore modelmatrix)
        Matrix.setIdentityM(SunbMMatrix, 0);
        // Translate and scale the sun background, then pin its position
        Matrix.translateM(SunbMMatrix, 0, -5.0f, 107.8f, -103.0f);
        // Uniform scale of 7 on all axes, applied after the translation in the matrix.
        Matrix.scaleM(SunbMMatrix,0,7,7,7);
        // Elements 12 to 14 hold the translation in column-major layout. Writing them directly
        // fixes the position whatever the transforms above did.
        SunbMMatrix[12] =-5.0f;
        SunbMMatrix[13] = 107.8f;
        SunbMMatrix[14] = -103.0f;
        // Set the ModelMatrix using modelview matrix
        Matrix.multiplyMM(SunbMVPMatrix, 0, Commons.mVMatrix, 0, SunbMMatrix, 0);
        // lastly set modelviewprojection matrix
        Matrix.multiplyMM(SunbMVPMatrix, 0, Commons.mProjMatrix, 0, SunbMVPMatrix, 0);
        // Send whole matrix to the vertexshader
        GLES20.glUniformMatrix4fv(SunbMVPMatrixHandle, 1, false, SunbMVPMatrix, 0);
        // Pass the alpha factor and tell the shader which texture unit our sampler should
        // represent (texture unit number, was set: GLES20.GL_TEXTURE0):
        int uThicknessLocation = GLES20.glGetUniformLocation(SunbProgram, "uThickness");
        // Scales the texture's alpha in the fragment shader.
        GLES20.glUniform1f(uThicknessLocation,SunBacalpha);
        GLES20.glUniform1i(SunbtextureLoc, 0);

        // SunBactime stays at 1, so one sweep of 0.2 lasts framerate frames. Example: at 60 the
        // step is about 0.0033. A framerate of 0 makes the step infinite.
        SunBacratemtime = Commons.framerate * SunBactime;
        SunBacalphastep = SunBacalpharange / SunBacratemtime;

        // The bounds are checked before stepping, so the alpha can pass a bound by one step.
        if (SunBacalpha > SunBacalphaMax) upSBac = 0;
        if (SunBacalpha < SunBacalphaMin) upSBac = 1;

        if (upSBac == 1) {
            SunBacalpha = SunBacalpha + SunBacalphastep;
        }
        if (upSBac == 0) {
            SunBacalpha = SunBacalpha - SunBacalphastep;
        }
        // Draw cube
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 96);
    }

}
