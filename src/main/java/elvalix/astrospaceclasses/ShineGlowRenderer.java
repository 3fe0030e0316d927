/*
 * Draws a spinning textured glow at three fixed points in the scene, each one growing only while a
 * matching star layer is near its brightest. SnGlCreate must run first on the GL thread: it copies
 * the mesh into a direct buffer, builds the shader program, looks up its inputs and sets filtering
 * on texture slot 5 of Commons.Mytextures. Each draw method then reuses that program and buffer,
 * reads a live alpha from StarsPurpleRenderer, StarsBlueRenderer or StarsWhiteRenderer, turns it
 * into a scale, and combines its model matrix with the shared Commons view and projection
 * matrices.
 */
package elvalix.astrospaceclasses;

import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.util.Log;

import elvalix.astrospace.objects.ShineGlow;
import elvalix.commons.Commons;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class ShineGlowRenderer {
	public static String TAG = "AlbumCoverWallpaper";
	private int SnGlProgram;
	private int SnGlPositionHandle;
	private int SnGlTextureHandle;
	private int SnGlMVPMatrixHandle;
	private int SnGlTextureID;
	public FloatBuffer SnGlVertices;
	private float[] SnGlMVPMatrix = new float[16];
	private float[] SnGlMMatrix = new float[16];
	ShineGlow SnGl = new ShineGlow();

	/**
	 * These thresholds are read once, when the renderer is constructed, from the purple star
	 * renderer's static alpha settings. The glow starts to grow once the purple alpha enters the
	 * top fifth of its range. Example: range 0.5 and max 1.0 give gain 0.1 and a start point of
	 * 0.9.
	 */
	float gain =StarsPurpleRenderer.starspalpharange/5;
	float startpoint=StarsPurpleRenderer.starspalphaMax-gain;
	float endpoint=StarsPurpleRenderer.starspalphaMax;
	float maxsize =0.4f; 
	float minsize =0.01f;
	float msize =0.0f;
	float currentSize=0.0f;

    /**
     * The same threshold for the blue layer, also fixed at construction.
     */
    float Bgain =StarsBlueRenderer.starsbalpharange/5;
	float Bstartpoint=StarsBlueRenderer.starsbalphaMax-Bgain;
	float Bendpoint=StarsBlueRenderer.starsbalphaMax;
	float Bmaxsize =0.4f; 
	float Bminsize =0.01f;
	float Bmsize =0.0f;
	float BcurrentSize=0.0f;
	
	
    /**
     * The same threshold for the white layer, also fixed at construction.
     */
    float Wgain =StarsWhiteRenderer.starsWalpharange/5;
	float Wstartpoint=StarsWhiteRenderer.starsWalphaMax-Wgain;
	float Wendpoint=StarsWhiteRenderer.starsWalphaMax;
	float Wmaxsize =0.4f; 
	float Wminsize =0.01f;
	float Wmsize =0.0f;
	float WcurrentSize=0.0f;

	

	public void SnGlCreate () {
		// glVertexAttribPointer reads from this buffer in client memory, so it is a direct buffer
		// in native byte order, sized at 4 bytes per float.
		SnGlVertices = ByteBuffer.allocateDirect(SnGl.ShineGlowVertices.length
				* 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		SnGlVertices.put(SnGl.ShineGlowVertices).position(0);
		String vertexShaderCode = "uniform mat4 uMVPMatrix;\n"
				+ "attribute vec4 aPosition;\n"
				+ "attribute vec2 aTextureCoord;\n" + 
				"varying vec2 vTextureCoord;\n" + "void main() {\n"
				+ "  gl_Position = uMVPMatrix * aPosition;\n"
				+ "  vTextureCoord = aTextureCoord;\n" + "}\n";

		// Samples the glow texture and scales its alpha to 70 percent, so the glow is always
		// partly see-through.
		String fragmentShaderCode = "precision mediump float;\n"
				+ "varying vec2 vTextureCoord;\n"
				+ "uniform sampler2D sTexture;\n" +
				"void main() {\n" +
				"  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
				"gl_FragColor.a *= 0.7;\n" + "}\n";

		 SnGlProgram = Commons.createProgram(vertexShaderCode, fragmentShaderCode);
		
			// A zero id means the program could not be built, and in that case the lookups and
			// texture setup are skipped.
			if (SnGlProgram != 0) {
		        
		        SnGlPositionHandle = GLES20.glGetAttribLocation(SnGlProgram, "aPosition");
				// A location of -1 means the linked program has no such active input. Throwing
				// here stops a draw from feeding an attribute that is not there.
				if (SnGlPositionHandle == -1) {
		            throw new RuntimeException("Could not get attrib location for aPosition");
		        }
		        SnGlTextureHandle = GLES20.glGetAttribLocation(SnGlProgram, "aTextureCoord");
				if (SnGlTextureHandle == -1) {
		            throw new RuntimeException("Could not get attrib location for aTextureCoord");
		        }
		        SnGlMVPMatrixHandle = GLES20.glGetUniformLocation(SnGlProgram, "uMVPMatrix");
				if (SnGlMVPMatrixHandle == -1) 
		        	{
		            throw new RuntimeException("Could not get attrib location for uMVPMatrix");
		        	}
				// textures
				SnGlTextureID = Commons.Mytextures[5];
				// Filtering and wrap settings are stored on the bound texture object, so they must
				// come after the bind. They then hold for every later draw of this texture.
				GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,SnGlTextureID);
				// set filtering
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_NEAREST);
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
				// Set wrapping mode
				GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_REPEAT);
				GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_REPEAT);

			}

		
	}

	
	
	public void SnGlDraw() 
	{

		// Culling back faces with counter-clockwise front faces hides any triangle of the mesh
		// that faces away from the camera.
		GLES20.glEnable(GLES20.GL_DITHER);
		GLES20.glEnable(GLES20.GL_CULL_FACE);
    	GLES20.glCullFace(GLES20.GL_BACK);
    	GLES20.glFrontFace(GLES20.GL_CCW);
	
	GLES20.glUseProgram(SnGlProgram);
	int SnGltextureLoc = GLES20.glGetUniformLocation(SnGlProgram, "sTexture");
	SnGlTextureID = Commons.Mytextures[5];
	GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, SnGlTextureID);

	// Prepare the triangle data
	SnGlVertices.position(0);
	// Each vertex is 5 floats (20 bytes): 3 position values, then 2 texture coordinates. GL starts
	// reading at the buffer's position at the moment of the call, so moving to 3 makes the texture
	// pointer begin at the first texture coordinate.
	GLES20.glVertexAttribPointer(SnGlPositionHandle, 3, GLES20.GL_FLOAT,
			false, 5 * 4, SnGlVertices);
	SnGlVertices.position(3);

	GLES20.glEnableVertexAttribArray(SnGlPositionHandle);

	GLES20.glVertexAttribPointer(SnGlTextureHandle, 2, GLES20.GL_FLOAT, false,5 * 4, SnGlVertices);

	
	
	GLES20.glEnableVertexAttribArray(SnGlTextureHandle);
		
	Matrix.setIdentityM(SnGlMMatrix, 0);
	// uptimeMillis % 1800 runs from 0 to 1799 ms, and multiplying by 0.2 gives 0 to 359.8 degrees,
	// so the glow makes one full turn every 1.8 seconds. For example, 900 ms gives 180 degrees.
	float angD = 0.2f * ((int) (SystemClock.uptimeMillis() % 1800L));
	// glow size follows how far the star's alpha is above the start point
	currentSize = StarsPurpleRenderer.starspalpha-startpoint;
	// Below the start point the scale is 0 and the glow shrinks to nothing. Example: a start point
	// of 0.9 and an alpha of 0.95 give a scale of 0.05 × 9 = 0.45.
	if(currentSize>0){
	msize=currentSize*9;	}
	else msize=0.0f;
	
	// direction
	Matrix.setRotateM(SnGlMMatrix, 0, angD, 0.0f, 0.0f, 1.0f);
	Matrix.translateM(SnGlMMatrix, 0, -27.0f, 17.8f, -144.0f);
	Matrix.scaleM(SnGlMMatrix, 0, msize, msize, msize);
	// translateM after setRotateM stores a rotated offset in elements 12–14. Writing the plain
	// coordinates back keeps the glow at this fixed point while it still spins about its own
	// centre. scaleM does not touch these elements.
	SnGlMMatrix[12] = -27.0f;
	SnGlMMatrix[13] = 17.8f;
	SnGlMMatrix[14] = -144.0f;


	// Calculate the projection and view transformation
	Matrix.multiplyMM(SnGlMVPMatrix, 0, Commons.mVMatrix, 0, SnGlMMatrix, 0);
	Matrix.multiplyMM(SnGlMVPMatrix, 0, Commons.mProjMatrix, 0, SnGlMVPMatrix, 0);

	// Apply the projection and view transformation
	GLES20.glUniformMatrix4fv(SnGlMVPMatrixHandle, 1, false, SnGlMVPMatrix, 0);

	// Point texture at the correct texture passed in
	GLES20.glUniform1i(SnGltextureLoc, 0);

	// Draws 54 vertices, that is 18 triangles, from the start of the buffer.
	GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 54);


}


	/**
	 * Works like SnGlDraw, but draws the blue-layer glow at its own point, uses a size factor of 7
	 * and does not enable dithering.
	 */
	public void SnGlBDraw() 
	{
		GLES20.glEnable(GLES20.GL_CULL_FACE);
    	GLES20.glCullFace(GLES20.GL_BACK);
    	GLES20.glFrontFace(GLES20.GL_CCW);
		// Looking up the location before glUseProgram works because the call names the program
		// explicitly.
		int SnGltextureLoc = GLES20.glGetUniformLocation(SnGlProgram, "sTexture");
		

	GLES20.glUseProgram(SnGlProgram);
	SnGlTextureID = Commons.Mytextures[5];
	GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,SnGlTextureID);

	// Prepare the triangle data
	SnGlVertices.position(0);
	GLES20.glVertexAttribPointer(SnGlPositionHandle, 3, GLES20.GL_FLOAT,false, 5 * 4, SnGlVertices);
	SnGlVertices.position(3);

	GLES20.glEnableVertexAttribArray(SnGlPositionHandle);

	GLES20.glVertexAttribPointer(SnGlTextureHandle, 2, GLES20.GL_FLOAT, false,5 * 4, SnGlVertices);

	
	
	GLES20.glEnableVertexAttribArray(SnGlTextureHandle);
		
	Matrix.setIdentityM(SnGlMMatrix, 0);
	float angD = 0.2f * ((int) (SystemClock.uptimeMillis() % 1800L));
	// Example: if the blue alpha is 0.1 above its start point, the scale is 0.1 × 7 = 0.7. At or
	// below the start point the scale is 0.
	BcurrentSize = StarsBlueRenderer.starsbalpha-Bstartpoint;
	if(BcurrentSize>0){
	Bmsize=BcurrentSize*7;	}
	else Bmsize=0.0f;
	// direction
	Matrix.setRotateM(SnGlMMatrix, 0, angD, 0.0f, 0.0f, 1.0f);
	Matrix.translateM(SnGlMMatrix, 0, 43.8f, 64.4f, -144.0f);
	Matrix.scaleM(SnGlMMatrix, 0, Bmsize, Bmsize, Bmsize);
	SnGlMMatrix[12] = 43.8f;
	SnGlMMatrix[13] = 64.4f;
	SnGlMMatrix[14] = -144.0f;


	// Calculate the projection and view transformation
	Matrix.multiplyMM(SnGlMVPMatrix, 0, Commons.mVMatrix, 0, SnGlMMatrix, 0);
	Matrix.multiplyMM(SnGlMVPMatrix, 0, Commons.mProjMatrix, 0, SnGlMVPMatrix, 0);

	// Apply the projection and view transformation
	GLES20.glUniformMatrix4fv(SnGlMVPMatrixHandle, 1, false, SnGlMVPMatrix, 0);

	// Point texture at the correct texture passed in
	GLES20.glUniform1i(SnGltextureLoc, 0);

	GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 54);


}


	/**
	 * Works like SnGlBDraw, but draws the white-layer glow at its own point.
	 */
	public void SnGlWDraw() 
	{
		GLES20.glEnable(GLES20.GL_CULL_FACE);
    	GLES20.glCullFace(GLES20.GL_BACK);
    	GLES20.glFrontFace(GLES20.GL_CCW);
		int SnGltextureLoc = GLES20.glGetUniformLocation(SnGlProgram, "sTexture");
		

	GLES20.glUseProgram(SnGlProgram);
	SnGlTextureID = Commons.Mytextures[5];
	GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,SnGlTextureID);

	// Prepare the triangle data
	SnGlVertices.position(0);
	GLES20.glVertexAttribPointer(SnGlPositionHandle, 3, GLES20.GL_FLOAT, false, 5 * 4, SnGlVertices);
	SnGlVertices.position(3);

	GLES20.glEnableVertexAttribArray(SnGlPositionHandle);

	GLES20.glVertexAttribPointer(SnGlTextureHandle, 2, GLES20.GL_FLOAT, false,5 * 4, SnGlVertices);

	
	
	GLES20.glEnableVertexAttribArray(SnGlTextureHandle);
		
	Matrix.setIdentityM(SnGlMMatrix, 0);
	float angD = 0.2f * ((int) (SystemClock.uptimeMillis() % 1800L));
	// The white glow uses the same factor of 7 and collapses to 0 when the white alpha is at or
	// below its start point.
	WcurrentSize = StarsWhiteRenderer.starsWalpha-Wstartpoint;
	if(WcurrentSize>0){
		Wmsize=WcurrentSize*7;	}
		else Wmsize=0.0f;
	// direction
	Matrix.setRotateM(SnGlMMatrix, 0, angD, 0.0f, 0.0f, 1.0f);
	Matrix.translateM(SnGlMMatrix, 0, 67.3f, 115.4f, -144.0f);
	Matrix.scaleM(SnGlMMatrix, 0, Wmsize, Wmsize, Wmsize);
	SnGlMMatrix[12] = 67.3f;
	SnGlMMatrix[13] = 115.4f;
	SnGlMMatrix[14] = -144.0f;


	// Calculate the projection and view transformation
	Matrix.multiplyMM(SnGlMVPMatrix, 0, Commons.mVMatrix, 0, SnGlMMatrix, 0);
	Matrix.multiplyMM(SnGlMVPMatrix, 0, Commons.mProjMatrix, 0, SnGlMVPMatrix, 0);

	// Apply the projection and view transformation
	GLES20.glUniformMatrix4fv(SnGlMVPMatrixHandle, 1, false, SnGlMVPMatrix, 0);

	// Point texture at the correct texture passed in
	GLES20.glUniform1i(SnGltextureLoc, 0);

	GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 54);


}


	/**
	 * Reads the GL error flag. On the first error it finds, it logs the error with the operation
	 * name and throws.
	 */
	private void checkGlError(String op) {
		int error;
		while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
			Log.e(TAG, op + ": glError " + error);
			throw new RuntimeException(op + ": glError " + error);
		}
	}

	/**
	 * Keeps the GroundRenderer it is given. A preference change triggers no action here.
	 */
	protected class SettingsUpdater implements
			SharedPreferences.OnSharedPreferenceChangeListener {

		private GroundRenderer mRenderer;

		public SettingsUpdater(GroundRenderer renderer) {
			mRenderer = renderer;
		}

		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
				String key) {
		}
	}
}
