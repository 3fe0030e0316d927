package elvalix.astrospaceclasses;

import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import elvalix.astrospace.objects.StarsBA;
import elvalix.commons.Commons;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the purple star layer: a textured mesh from StarsBA whose alpha swings between
 * starspalphaMin and starspalphaMax, moving one step on every StarspDraw call.
 */
public class StarsPurpleRenderer {
    private int StarspProgram;
    public FloatBuffer StarspVertices;
    private int StarspTextureID;
    private int StarspPositionHandle;
    private int StarspTextureHandle;
    private int StarspMVPMatrixHandle;
    public static String TAG = "AlbumCoverWallpaper";
    private float[] StarspMVPMatrix = new float[16];
    private float[] StarspMMatrix = new float[16];
    float pmtime = 1, pmratemtime, starspalphastep; // for alpha FUNCTION
    /**
     * These are static, so every instance shares the current alpha and its limits, and they keep
     * their values when the renderer is created again. With these values the alpha moves between
     * 0.55 and 0.85 and starts at 0.65.
     */
    static float starspalphaMax = 0.85f, starspalpha = 0.65f, starspalpharange = 0.3f;
    StarsBA StarsBA = new StarsBA();
    /**
     * Computed once per instance from the static values, so later changes to starspalphaMax or
     * starspalpharange do not move this bound.
     */
    float starspalphaMin = starspalphaMax - starspalpharange;
    /**
     * Direction flag: 1 raises the alpha and 0 lowers it. Starting at 0 makes the first frames
     * fade down.
     */
    int upp = 0;

    public void StarspCreate() {
        // Four bytes per float, in native byte order so GL reads the floats as Java wrote them.
        StarspVertices = ByteBuffer.allocateDirect(StarsBA.StarsBAVerticesData.length * 4).
                order(ByteOrder.nativeOrder()).
                asFloatBuffer();
        StarspVertices.put(StarsBA.StarsBAVerticesData).position(0);
        String vs = "uniform mat4 uMVPMatrix;\nattribute vec4 aPosition;\nattribute vec2 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = uMVPMatrix * aPosition;\n  vTextureCoord = aTextureCoord;\n}\n";
        String fs = "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform sampler2D sTexture;\nuniform float uThickness;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\ngl_FragColor.a *= uThickness;\n}\n";
        StarspProgram = Commons.createProgram(vs, fs);

        // If createProgram returns 0, no handles are fetched and the texture parameters are not
        // set here.
        if (StarspProgram != 0) { // if program is created, I get handlers
            StarspPositionHandle = GLES20.glGetAttribLocation(StarspProgram, "aPosition");
            if (StarspPositionHandle == -1) {
                throw new RuntimeException("Could not get attrib location for aPosition");
            }

            StarspTextureHandle = GLES20.glGetAttribLocation(StarspProgram, "aTextureCoord");
            if (StarspTextureHandle == -1) {
                throw new RuntimeException("Could not get attrib location for aTextureCoord");
            }

            StarspMVPMatrixHandle = GLES20.glGetUniformLocation(StarspProgram, "uMVPMatrix");
            if (StarspMVPMatrixHandle == -1) {
                throw new RuntimeException("Could not get attrib location for uMVPMatrix");
            }
            // Create and set texture of the program (it must be set once)
            StarspTextureID = Commons.Mytextures[2];
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0); // Set the active texture unit to texture unit 0.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, StarspTextureID);
            // Set filtering
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Set wrapping mode, how the texture is repeated
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
        }

    }

    /**
     * Draws 216 vertices of 5 floats each, so StarsBAVerticesData must hold at least 1080 floats.
     */
    public void StarspDraw() {
        // StarsFreq 50 gives pmtime 1, so one sweep lasts one framerate's worth of frames.
        // StarsFreq 100 doubles the sweep time.
        pmtime = WallpaperSettings.StarsFreq / 50.0f;
        // Because I use cube for the texture I must set some OpenGl functions to draw it
        GLES20.glEnable(GLES20.GL_DITHER);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_BACK);
        GLES20.glFrontFace(GLES20.GL_CCW);
        GLES20.glUseProgram(StarspProgram);
        int StarsptextureLoc = GLES20.glGetUniformLocation(StarspProgram, "sTexture");
        StarspTextureID = Commons.Mytextures[2];
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, StarspTextureID);
        // I indicate where the position is stored (we have 3 floats):
        StarspVertices.position(0);

        // Each vertex holds 5 floats (x, y, z, u, v), so the stride is 20 bytes. GL starts reading
        // at the buffer's current position, which is why the position is reset to 0 first.
        GLES20.glVertexAttribPointer(StarspPositionHandle, 3, GLES20.GL_FLOAT, false,
                5 * 4, StarspVertices);
        // Skip the 3 position floats so the texture coordinates are read from the fourth float of
        // each vertex.
        StarspVertices.position(3);
        GLES20.glEnableVertexAttribArray(StarspPositionHandle);
        // Prepare the texturecoordinates:
        GLES20.glVertexAttribPointer(StarspTextureHandle, 2, GLES20.GL_FLOAT, false,
                5 * 4, StarspVertices);
        // Enable buffer of the process:
        GLES20.glEnableVertexAttribArray(StarspTextureHandle);

        // Set to Identity (we restore modelmatrix)
        Matrix.setIdentityM(StarspMMatrix, 0);
        // Translate the cube in Z-axis: 0 cube in middle -2 far when using perspective
        Matrix.translateM(StarspMMatrix, 0, 0.0f, 0.0f, -3.0f);
        // Set the ModelMatrix using modelview matrix for cube rotation
        Matrix.multiplyMM(StarspMVPMatrix, 0, Commons.mVMatrix, 0, StarspMMatrix, 0);
        // lastly set modelviewprojection matrix
        Matrix.multiplyMM(StarspMVPMatrix, 0, Commons.mProjMatrix, 0, StarspMVPMatrix, 0);
        // Send whole matrix to the vertexshader
        GLES20.glUniformMatrix4fv(StarspMVPMatrixHandle, 1, false, StarspMVPMatrix, 0);
        // Pass the alpha factor and tell the shader which texture unit our sampler should
        // represent (texture unit number, was set: GLES20.GL_TEXTURE0):
        int uThicknessLocation = GLES20.glGetUniformLocation(StarspProgram, "uThickness");
        // The fragment shader multiplies the texture's alpha by this value.
        GLES20.glUniform1f(uThicknessLocation,starspalpha);
        GLES20.glUniform1i(StarsptextureLoc, 0);

        // Number of steps in one sweep. Example: framerate 30 and StarsFreq 50 give 30 steps, so
        // each step is 0.3 / 30 = 0.01. A zero framerate or StarsFreq makes the step infinite.
        pmratemtime = Commons.framerate * pmtime;
        starspalphastep = starspalpharange / pmratemtime;

        // The bounds are checked before the step is applied, so the alpha can pass a bound by up
        // to one step before it turns.
        if (starspalpha > starspalphaMax) upp = 0;
        if (starspalpha < starspalphaMin) upp = 1;

        if (upp == 1) {
            starspalpha = starspalpha + starspalphastep;
        }
        if (upp == 0) {
            starspalpha = starspalpha - starspalphastep;
        }
        // Draws the cube
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 216);
    }

    // Check for errors
    private void checkGlError(String glOperation) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, glOperation + ": glError " + error);
            throw new RuntimeException(glOperation + ": glError " + error);
        }
    }

    /**
     * This is a handler on the renderer for the settings changing event.
     */
    protected class SettingsUpdater implements
            SharedPreferences.OnSharedPreferenceChangeListener {

        private GroundRenderer mRenderer;

        public SettingsUpdater(GroundRenderer renderer) {
            mRenderer = renderer;
        }

        @Override
        public void onSharedPreferenceChanged(
                SharedPreferences sharedPreferences, String key) {
        }
    }
}
