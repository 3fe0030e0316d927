/*
 * Draws one textured star layer whose opacity rises and falls between about 0.84 and 0.99.
 * StarsbBCreate must run first on the GL thread. It copies the shared StarsBA vertex data into a
 * direct buffer, compiles a shader that scales texture alpha by uThickness, and caches the
 * attribute and matrix handles. Each StarsbBDraw call then binds texture slot 1 of
 * Commons.Mytextures and builds the MVP matrix from the shared Commons view and projection
 * matrices. It uploads the current opacity, moves that opacity one step and draws.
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

public class StarsBB 
{
	public static String TAG = "AlbumCoverWallpaper"; 

	private  int StarsBBProgram;
	private  int StarsBBTextureID ;
	public FloatBuffer StarsBBVertices;
	private int StarsBBPositionHandle;

	private float[] StarsBBMVPMatrix =new float[16];
	private float[] StarsBBMMatrix =new float[16];

	StarsBA StarsBA= new StarsBA();


	float bbmtime=1.0f;
	float bbmratemtime,starsBBalphastep;
	float starsBBalpha=0.84f;
	float starsBBalphaMax=0.99f,starsBBalpharange=0.15f,starsBBalphaMin=starsBBalphaMax-starsBBalpharange;

	/**
	 * Direction flag: 0 lowers the opacity each frame, 1 raises it.
	 */
	int upbb=0;

	private int StarsBBTextureHandle;
	private int StarsBBMVPMatrixHandle;




	public void StarsbBCreate()
	{
		StarsBBVertices=ByteBuffer.allocateDirect(StarsBA.StarsBAVerticesData.length
				* 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

		StarsBBVertices.put(StarsBA.StarsBAVerticesData).position(0); 


		StarsBBProgram=Commons.createProgram("uniform mat4 uMVPMatrix;\nattribute vec4 aPosition;\nattribute vec2 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = uMVPMatrix * aPosition;\n  vTextureCoord = aTextureCoord;\n}\n",
				"precision mediump float;\nvarying vec2 vTextureCoord;\nuniform sampler2D sTexture;\nuniform float uThickness;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\ngl_FragColor.a *= uThickness;\n}\n"); 

		// If program creation returns 0, the handles stay 0 and no texture parameters are set.
		if (StarsBBProgram != 0) 
		{  
			StarsBBPositionHandle = GLES20.glGetAttribLocation(StarsBBProgram, "aPosition");  
			if (StarsBBPositionHandle == -1) 
			{   
				throw new RuntimeException("Could not get attrib location for aPosition");  
			} 

			StarsBBTextureHandle = GLES20.glGetAttribLocation(StarsBBProgram, "aTextureCoord");  
			if (StarsBBTextureHandle == -1) 
			{   
				throw new RuntimeException("Could not get attrib location for aTextureCoord");  
			} 

			StarsBBMVPMatrixHandle = GLES20.glGetUniformLocation(StarsBBProgram, "uMVPMatrix");  
			if (StarsBBMVPMatrixHandle == -1) 
			{   
				throw new RuntimeException("Could not get attrib location for uMVPMatrix");  
			} 


			// StarsBackA uses the same slot. Filter and wrap settings are stored on the texture
			// object, so whichever create call runs last decides the minification filter for both
			// layers.
			StarsBBTextureID =  Commons.Mytextures[1];  

			GLES20.glActiveTexture(GLES20.GL_TEXTURE0); 
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,
					StarsBBTextureID);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,   
					GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_NEAREST);

			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,   
					GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);


			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,   
					GLES20.GL_TEXTURE_WRAP_S,
					GLES20.GL_REPEAT );
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,  
					GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_REPEAT);
		}

	}


	public void StarsbBDraw() 
	{  


		// This is re-read every frame, so a new StarsFreq takes effect at once. A value of 50
		// gives 1.0, and 100 doubles the frames each fade takes.
		bbmtime=WallpaperSettings.StarsFreq/50.0f;

		GLES20.glEnable(GLES20.GL_DITHER);
		GLES20.glEnable(GLES20.GL_CULL_FACE);
		GLES20.glCullFace(GLES20.GL_BACK);
		GLES20.glFrontFace(GLES20.GL_CCW);

		GLES20.glUseProgram(StarsBBProgram);

		int StarsBBtextureLoc = GLES20.glGetUniformLocation(StarsBBProgram, "sTexture");

		StarsBBTextureID=Commons.Mytextures[1];
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,
				StarsBBTextureID);	 
		// Both pointers read one interleaved buffer with a 20-byte stride (five floats per
		// vertex). Position 0 gives x, y, z, and position 3 skips those floats so the second
		// pointer starts at u, v.
		StarsBBVertices.position(0);
		GLES20.glVertexAttribPointer(StarsBBPositionHandle, 3, GLES20.GL_FLOAT, false, 
				20, StarsBBVertices);
		StarsBBVertices.position(3);

		GLES20.glEnableVertexAttribArray(StarsBBPositionHandle);
		GLES20.glVertexAttribPointer(StarsBBTextureHandle, 2, GLES20.GL_FLOAT, false, 
				20, StarsBBVertices);

		GLES20.glEnableVertexAttribArray(StarsBBTextureHandle);
		Matrix.setIdentityM(StarsBBMMatrix, 0);

 		           
			float transX = -45.0f; 
			float transY = -135.0f;
			float transZ=-38.0f;

 		           
		      // setRotateM replaces the identity with a 180-degree turn about Z. translateM
		      // multiplies on the right, so the offset acts in the rotated frame: vertex p lands
		      // at (45 - px, 135 - py, pz - 38).
		      Matrix.setRotateM(StarsBBMMatrix, 0, 180.0f, 0.0f, 0.0f, 1.0f);
		      Matrix.translateM(StarsBBMMatrix, 0, transX, transY, transZ);
		           
		      Matrix.multiplyMM(StarsBBMVPMatrix, 0, Commons.mVMatrix,
					0, StarsBBMMatrix, 0);
			Matrix.multiplyMM(StarsBBMVPMatrix, 0, Commons.mProjMatrix
					,
					0, StarsBBMVPMatrix, 0);


		GLES20.glUniformMatrix4fv(StarsBBMVPMatrixHandle, 1, false, StarsBBMVPMatrix, 0);       
		int uThicknessLocation = GLES20.glGetUniformLocation(StarsBBProgram, "uThickness");  
		// The opacity is uploaded before the update below, so the step computed now shows on the
		// next frame.
		GLES20.glUniform1f(uThicknessLocation, starsBBalpha);  
            GLES20.glUniform1i(StarsBBtextureLoc, 0); 
            bbmratemtime=Commons.framerate*bbmtime;

		// Example: with framerate 30 and StarsFreq 50, the step is 0.15 / 30 = 0.005, so one sweep
		// of the range takes 30 frames.
		starsBBalphastep=(starsBBalpharange)/bbmratemtime;


		// The lower bound is only tested while falling. Opacity therefore falls to just under
		// 0.84, then rises to just over 0.99, passing each bound by at most one step.
		if(starsBBalpha>starsBBalphaMax) 
		{   
			upbb=0;   
		}
		if(upbb==0)
		{
			if (starsBBalpha<(starsBBalphaMax-starsBBalpharange)) 
			{
				upbb=1;
			}


		}

		if(upbb==0)
		{
			starsBBalpha-=starsBBalphastep;

		}	

		if(upbb==1)
		{
			starsBBalpha+=starsBBalphastep;

		}



		// 216 vertices form 72 triangles, so StarsBAVerticesData must hold at least 216 * 5
		// floats.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 216);


	}

	/**
	 * It logs and throws on the first pending GL error, so the loop body runs at most once.
	 */
	private void checkGlError(String op) {   
		int error;   
		while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {    
			Log.e(TAG, op + ": glError " + error);    
			throw new RuntimeException(op + ": glError " + error);   
		}  
	} 
	/**
	 * It stores the renderer it is given but does nothing on preference changes. Draw reads
	 * WallpaperSettings.StarsFreq directly instead.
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
