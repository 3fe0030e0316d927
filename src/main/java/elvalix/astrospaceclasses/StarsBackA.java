/*
 * Draws a second star layer from the same StarsBA vertices and texture slot 1. It is placed 5
 * units along -Z with no rotation, and its opacity moves between about 0.84 and 0.99.
 * StarsbaCreate fills the direct vertex buffer, compiles the alpha-scaling shader and caches
 * handles, and it must run before StarsbaDraw. Each draw sets GL state and matrices, then uploads
 * the opacity. It computes the next opacity from the frame rate and the stars frequency setting
 * before drawing 72 triangles.
 */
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

public class StarsBackA 
{
	public static String TAG = "AlbumCoverWallpaper"; 

	private  int StarsBAProgram;
	private  int StarsBATextureID ;
	public FloatBuffer StarsBAVertices;
	private int StarsBAPositionHandle;

	private float[] StarsBAMVPMatrix =new float[16];
	private float[] StarsBAMMatrix =new float[16];

	StarsBA StarsBA= new StarsBA();


	float bamtime=1.0f;
	float bamratemtime,starsBAalphastep;
	/**
	 * Opacity starts at the maximum and the direction flag starts at 0, so the first frames fade
	 * downward.
	 */
	float starsBAalpha=0.99f;
	float starsBAalphaMax=0.99f,starsBAalpharange=0.15f,starsBAalphaMin=starsBAalphaMax-starsBAalpharange;

	int upba=0;

	private int StarsBATextureHandle;
	private int StarsBAMVPMatrixHandle;




	public void StarsbaCreate()
	{
		// Four bytes per float, in native order. GLES20 client-side attribute arrays need a direct
		// buffer like this.
		StarsBAVertices=ByteBuffer.allocateDirect(StarsBA.StarsBAVerticesData.length
				* 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

		StarsBAVertices.put(StarsBA.StarsBAVerticesData).position(0); 


		StarsBAProgram=Commons.createProgram("uniform mat4 uMVPMatrix;\nattribute vec4 aPosition;\nattribute vec2 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = uMVPMatrix * aPosition;\n  vTextureCoord = aTextureCoord;\n}\n",
				"precision mediump float;\nvarying vec2 vTextureCoord;\nuniform sampler2D sTexture;\nuniform float uThickness;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\ngl_FragColor.a *= uThickness;\n}\n"); 

		// A program id of 0 means creation failed; the handles then stay 0 and the texture is left
		// unconfigured.
		if (StarsBAProgram != 0) 
		{  
			StarsBAPositionHandle = GLES20.glGetAttribLocation(StarsBAProgram, "aPosition");  
			if (StarsBAPositionHandle == -1) 
			{   
				throw new RuntimeException("Could not get attrib location for aPosition");  
			} 

			StarsBATextureHandle = GLES20.glGetAttribLocation(StarsBAProgram, "aTextureCoord");  
			if (StarsBATextureHandle == -1) 
			{   
				throw new RuntimeException("Could not get attrib location for aTextureCoord");  
			} 

			StarsBAMVPMatrixHandle = GLES20.glGetUniformLocation(StarsBAProgram, "uMVPMatrix");  
			if (StarsBAMVPMatrixHandle == -1) 
			{   
				throw new RuntimeException("Could not get attrib location for uMVPMatrix");  
			} 


			StarsBATextureID =  Commons.Mytextures[1];  

			GLES20.glActiveTexture(GLES20.GL_TEXTURE0); 
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,
					StarsBATextureID);
			// This layer sets LINEAR minification, while StarsBB sets NEAREST on the same texture
			// object. Both layers sample with whichever create call ran last.
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,   
					GLES20.GL_TEXTURE_MIN_FILTER,
			GLES20.GL_LINEAR);

			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,   
					GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);


			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,   
					GLES20.GL_TEXTURE_WRAP_S,
					GLES20.GL_REPEAT );
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,  
					GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_REPEAT);
		}

	}


	public void StarsbaDraw() 
	{   


		// Re-read each frame. A StarsFreq of 25 gives 0.5, halving the frames in each sweep.
		bamtime=WallpaperSettings.StarsFreq/50.0f;

		GLES20.glEnable(GLES20.GL_DITHER);
		GLES20.glEnable(GLES20.GL_CULL_FACE);
		GLES20.glCullFace(GLES20.GL_BACK);
		GLES20.glFrontFace(GLES20.GL_CCW);

		GLES20.glUseProgram(StarsBAProgram);

		int StarsBAtextureLoc = GLES20.glGetUniformLocation(StarsBAProgram, "sTexture");

		StarsBATextureID=Commons.Mytextures[1];
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,
				StarsBATextureID);	 
		// With a 20-byte stride, each vertex is five floats. Position 3 offsets the texture
		// pointer past x, y, z.
		StarsBAVertices.position(0);
		GLES20.glVertexAttribPointer(StarsBAPositionHandle, 3, GLES20.GL_FLOAT, false, 
				20, StarsBAVertices);
		StarsBAVertices.position(3);

		GLES20.glEnableVertexAttribArray(StarsBAPositionHandle);
		GLES20.glVertexAttribPointer(StarsBATextureHandle, 2, GLES20.GL_FLOAT, false, 
				20, StarsBAVertices);

		GLES20.glEnableVertexAttribArray(StarsBATextureHandle);
		Matrix.setIdentityM(StarsBAMMatrix, 0);

		
		float transX = 0.0f; 
		float transY = 0.0f;
		float transZ=-5.0f;

		// Only a translation here, so vertex p maps to (px, py, pz - 5) before the view and
		// projection are applied.
		Matrix.translateM(StarsBAMMatrix, 0, transX, transY, transZ);
		
		Matrix.multiplyMM(StarsBAMVPMatrix, 0, Commons.mVMatrix,
				0, StarsBAMMatrix, 0);
		// Projection is applied last, giving projection * view * model. The result reuses the same
		// array as the intermediate.
		Matrix.multiplyMM(StarsBAMVPMatrix, 0, Commons.mProjMatrix
				,
				0, StarsBAMVPMatrix, 0);
		
		
		

		GLES20.glUniformMatrix4fv(StarsBAMVPMatrixHandle, 1, false, StarsBAMVPMatrix, 0);       
		int uThicknessLocation = GLES20.glGetUniformLocation(StarsBAProgram, "uThickness");  
		// The value sent is the one computed on the previous frame.
		GLES20.glUniform1f(uThicknessLocation, starsBAalpha);  
		GLES20.glUniform1i(StarsBAtextureLoc, 0); 
		bamratemtime=Commons.framerate*bamtime;

		// Example: framerate 60 and StarsFreq 50 give 0.15 / 60 = 0.0025 per frame.
		starsBAalphastep=(starsBAalpharange)/bamratemtime;


		// Both bounds are tested every frame, whatever the current direction. The flag then
		// chooses to add or subtract, so opacity passes a bound by at most one step before
		// turning.
		if(starsBAalpha>starsBAalphaMax) 
		{   
			upba=0;   
		}
		if(starsBAalpha<(starsBAalphaMax-starsBAalpharange)) 
		{
			upba=1;
		}

		if(upba==1)
		{
			starsBAalpha+=starsBAalphastep;

		}	

		if(upba==0)
		{
			starsBAalpha-=starsBAalphastep;

		}



		// 216 vertices, read as 72 triangles from the buffer set up above.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 216);


	}

	/**
	 * It logs and throws on the first pending error, so only one error is ever reported.
	 */
	private void checkGlError(String op) {   
		int error;   
		while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {    
			Log.e(TAG, op + ": glError " + error);    
			throw new RuntimeException(op + ": glError " + error);   
		}  
	} 
	/**
	 * It keeps the given renderer and ignores preference changes. The stars frequency is read
	 * directly in draw.
	 */
	protected class SettingsUpdater
	implements SharedPreferences.OnSharedPreferenceChangeListener {
		private GroundRenderer mRenderer;
		public SettingsUpdater(GroundRenderer renderer) {
			mRenderer = renderer;
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
				String key) {

		}  
	}


}
