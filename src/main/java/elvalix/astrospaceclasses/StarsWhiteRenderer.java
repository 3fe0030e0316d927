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
 * Draws the white star layer from the same StarsBA mesh and shader as the purple layer, using
 * texture slot 4 and its own alpha swing.
 */
public class StarsWhiteRenderer {
    private int StarswProgram;
    public FloatBuffer StarswVertices;
    private int StarswTextureID;
    private int StarswPositionHandle;
    private int StarswTextureHandle;
    private int StarswMVPMatrixHandle;
    public static String TAG = "AlbumCoverWallpaper";
    private float[] StarswMVPMatrix = new float[16];
    private float[] StarswMMatrix = new float[16];
    float wmtime = 1, wmratemtime, starswalphastep; // for alpha FUNCTION
    /**
     * These are static and shared by all instances. The alpha moves between 0.55 and 0.85 and
     * starts at the upper bound, so the first frames fade down.
     */
    static float starsWalphaMax = 0.85f, starsWalpha = 0.85f, starsWalpharange = 0.3f;
    StarsBA StarsBA = new StarsBA();
    /**
     * Set once at construction. Changing the static maximum or range later does not update this
     * bound.
     */
    float starsWalphaMin = starsWalphaMax - starsWalpharange;
    /**
     * Direction flag: 1 raises the alpha and 0 lowers it.
     */
    int upw = 0;

    public void StarswCreate() {
        // Four bytes per float, in native order as GL expects.
        StarswVertices = ByteBuffer.allocateDirect(StarsBA.StarsBAVerticesData.length * 4).
                order(ByteOrder.nativeOrder()).
                asFloatBuffer();
        StarswVertices.put(StarsBA.StarsBAVerticesData).position(0);
        String vs = "uniform mat4 uMVPMatrix;\nattribute vec4 aPosition;\nattribute vec2 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = uMVPMatrix * aPosition;\n  vTextureCoord = aTextureCoord;\n}\n";
        String fs = "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform sampler2D sTexture;\nuniform float uThickness;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\ngl_FragColor.a *= uThickness;\n}\n";
        StarswProgram = Commons.createProgram(vs, fs);
        
        // If createProgram returns 0, the handles stay 0 and the texture parameters are not set
        // here.
        if (StarswProgram != 0) { // if program is created, I get handlers
            StarswPositionHandle = GLES20.glGetAttribLocation(StarswProgram, "aPosition");
            if (StarswPositionHandle == -1) {
                throw new RuntimeException("Could not get attrib location for aPosition");
            }

            StarswTextureHandle = GLES20.glGetAttribLocation(StarswProgram, "aTextureCoord");
            if (StarswTextureHandle == -1) {
                throw new RuntimeException("Could not get attrib location for aTextureCoord");
            }

            StarswMVPMatrixHandle = GLES20.glGetUniformLocation(StarswProgram, "uMVPMatrix");
            if (StarswMVPMatrixHandle == -1) {
                throw new RuntimeException("Could not get attrib location for uMVPMatrix");
            }
            // Create and set texture of the program (it must be set once)
            StarswTextureID = Commons.Mytextures[4];
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0); // Set the active texture unit to texture unit 0.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, StarswTextureID);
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
    public void StarswDraw() {
        // StarsFreq / 50 is the sweep time measured in framerate units. For example, StarsFreq 25
        // halves it.
        wmtime = WallpaperSettings.StarsFreq/50.0f;

        // Because I use cube for the texture I must set some OpenGl functions to draw it
        GLES20.glEnable(GLES20.GL_DITHER);
        // With counter-clockwise front faces and back-face culling, only triangles wound
        // counter-clockwise on screen are drawn.
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_BACK);
        GLES20.glFrontFace(GLES20.GL_CCW);
        GLES20.glUseProgram(StarswProgram);
        int StarswtextureLoc = GLES20.glGetUniformLocation(StarswProgram, "sTexture");
        StarswTextureID = Commons.Mytextures[4];
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, StarswTextureID);
        // I indicate where the position is stored (we have 3 floats):
        StarswVertices.position(0);

        // The stride is 5 floats, or 20 bytes. GL reads from the buffer's current position, so the
        // position must be 0 here.
        GLES20.glVertexAttribPointer(StarswPositionHandle, 3, GLES20.GL_FLOAT, false,
                5 * 4, StarswVertices);
        // Offset of 3 floats to reach u and v in each vertex.
        StarswVertices.position(3);
        GLES20.glEnableVertexAttribArray(StarswPositionHandle);
        // Prepare the texturecoordinates:
        GLES20.glVertexAttribPointer(StarswTextureHandle, 2, GLES20.GL_FLOAT, false,
                5 * 4, StarswVertices);
        // Enable buffer of the process:
        GLES20.glEnableVertexAttribArray(StarswTextureHandle);

        // Set to Identity (we restore modelmatrix)
        Matrix.setIdentityM(StarswMMatrix, 0);
        // Translate the cube in Z-axis: 0 cube in middle -2 far when using perspective
        Matrix.translateM(StarswMMatrix, 0, 0.0f, 0.0f, -2.0f);
        // Set the ModelMatrix using modelview matrix for cube rotation
        Matrix.multiplyMM(StarswMVPMatrix, 0, Commons.mVMatrix, 0, StarswMMatrix, 0);
        // lastly set modelviewprojection matrix
        Matrix.multiplyMM(StarswMVPMatrix, 0, Commons.mProjMatrix, 0, StarswMVPMatrix, 0);
        // Send whole matrix to the vertexshader
        GLES20.glUniformMatrix4fv(StarswMVPMatrixHandle, 1, false, StarswMVPMatrix, 0);
        // Pass the alpha factor and tell the shader which texture unit our sampler should
        // represent (texture unit number, was set: GLES20.GL_TEXTURE0):
        int uThicknessLocation = GLES20.glGetUniformLocation(StarswProgram, "uThickness");
        // Scales the texture's alpha in the fragment shader.
        GLES20.glUniform1f(uThicknessLocation,starsWalpha);
        GLES20.glUniform1i(StarswtextureLoc, 0);

        // Example: framerate 60 and StarsFreq 50 give 60 steps, so each step is 0.3 / 60 = 0.005.
        // A value of zero for either makes the step infinite.
        wmratemtime = Commons.framerate * wmtime;
        starswalphastep = starsWalpharange / wmratemtime;

        // The bounds are checked before stepping, so the alpha can go past a bound by one step.
        if (starsWalpha > starsWalphaMax) upw = 0;
        if (starsWalpha < starsWalphaMin) upw = 1;

        if (upw == 1) {
            starsWalpha = starsWalpha + starswalphastep;
        }
        if (upw == 0) {
            starsWalpha = starsWalpha - starswalphastep;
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
