/*
 * Draws a star layer textured from slot 3 of Commons.Mytextures, 4 units along -Z, with opacity
 * swinging between about 0.55 and 0.85. StarsbCreate must run before StarsbDraw. It fills a direct
 * buffer from the StarsBA vertex array, compiles the shader that scales texture alpha by
 * uThickness, and caches the handles. Each draw builds projection * view * model and uploads the
 * current opacity. It then moves that opacity one step, sized from the frame rate and the stars
 * frequency setting, and draws. The opacity, its maximum and its range are static, so all
 * instances share one fading value.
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


public class StarsBlueRenderer 
{
  public static String TAG = "AlbumCoverWallpaper"; 

  private  int StarsbProgram;

public FloatBuffer StarsbVertices;

private int StarsbPositionHandle;
private int StarsbTextureHandle;
  private float[] StarsbMVPMatrix =new float[16];
  private float[] StarsbMMatrix =new float[16];
  private  int StarsbTextureID ;

  StarsBA StarsBA= new StarsBA();


  float bmtime=1.0f;
  float bmratemtime;
  /**
   * Because this is static, every StarsbDraw call on any instance moves it. Two instances drawn
   * per frame would each upload a different value and fade twice as fast.
   */
  static float starsbalpha=0.55f;
  static float starsbalphaMax=0.85f,starsbalpharange=0.30f;
  /**
   * The minimum is computed once per instance, at construction, from the static max and range.
   * Later changes to those statics move the upper test and the step size, but not this lower
   * bound.
   */
  float starsbalphaMin=starsbalphaMax-starsbalpharange,starsbalphastep;

  /**
   * Direction flag: 1 raises the opacity, 0 lowers it.
   */
  int upb=0;
private int StarsbMVPMatrixHandle;


  public StarsBlueRenderer()
  {
	  
	  
  }


  public void StarsbCreate()
  {
	  // Allocates four bytes per float in native order, as GLES20 client-side attribute arrays
	  // require.
	  StarsbVertices=ByteBuffer.allocateDirect(StarsBA.StarsBAVerticesData.length
              * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

	     StarsbVertices.put(StarsBA.StarsBAVerticesData).position(0); 
	   
	    
	     StarsbProgram=Commons.createProgram("uniform mat4 uMVPMatrix;\nattribute vec4 aPosition;\nattribute vec2 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = uMVPMatrix * aPosition;\n  vTextureCoord = aTextureCoord;\n}\n",
	             "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform sampler2D sTexture;\nuniform float uThickness;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\ngl_FragColor.a *= uThickness;\n}\n"); 
		// On a failed program, which is id 0, the handles stay 0 and texture setup is skipped.
		if (StarsbProgram != 0) 
		{  
		  StarsbPositionHandle = GLES20.glGetAttribLocation(StarsbProgram, "aPosition");  
		  if (StarsbPositionHandle == -1) 
		  {   
		    throw new RuntimeException("Could not get attrib location for aPosition");  
		  } 
		  
		  StarsbTextureHandle = GLES20.glGetAttribLocation(StarsbProgram, "aTextureCoord");  
		  if (StarsbTextureHandle == -1) 
		  {   
		    throw new RuntimeException("Could not get attrib location for aTextureCoord");  
		  } 
		  
		  StarsbMVPMatrixHandle = GLES20.glGetUniformLocation(StarsbProgram, "uMVPMatrix");  
		  if (StarsbMVPMatrixHandle == -1) 
		  {   
		    throw new RuntimeException("Could not get attrib location for uMVPMatrix");  
		  } 
		  
		  
		StarsbTextureID =  Commons.Mytextures[3];  
		  
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0); 
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,
				StarsbTextureID);
	       // NEAREST when minifying keeps shrunken stars as single texels. LINEAR smooths them
	       // when enlarged.
	       GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,   
	            GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_NEAREST);
	       
	       GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,   
	            GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);    

			
	  // REPEAT wraps coordinates outside 0..1 so the image tiles instead of clamping.
	  GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,   
           GLES20.GL_TEXTURE_WRAP_S,
                         GLES20.GL_REPEAT);
	  GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,   
       GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_REPEAT);
		}
	 
  }
 
 
  public void StarsbDraw() 
  {   

	  // StarsFreq is re-read every frame. For example, 50 gives 1.0 and 150 gives 3.0, tripling
	  // the frames in each sweep.
	  bmtime=WallpaperSettings.StarsFreq/50.0f;

		GLES20.glEnable(GLES20.GL_DITHER);
		GLES20.glEnable(GLES20.GL_CULL_FACE);
       GLES20.glCullFace(GLES20.GL_BACK);
       GLES20.glFrontFace(GLES20.GL_CCW);
            
                   
            GLES20.glUseProgram(StarsbProgram);
            
           int StarsbtextureLoc = GLES20.glGetUniformLocation(StarsbProgram, "sTexture");
          
          StarsbTextureID=Commons.Mytextures[3];
      	GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,
				StarsbTextureID);	 
            // The stride of 20 bytes means five floats per vertex. Position 3 makes the second
            // pointer start at u, v.
            StarsbVertices.position(0);
   GLES20.glVertexAttribPointer(StarsbPositionHandle, 3, GLES20.GL_FLOAT, false, 
        20, StarsbVertices);
   StarsbVertices.position(3);
        
   GLES20.glEnableVertexAttribArray(StarsbPositionHandle);
        GLES20.glVertexAttribPointer(StarsbTextureHandle, 2, GLES20.GL_FLOAT, false, 
        20, StarsbVertices);
    
		GLES20.glEnableVertexAttribArray(StarsbTextureHandle);
                Matrix.setIdentityM(StarsbMMatrix, 0);
                
                      // The only model transform is this push of 4 units along -Z.
                      Matrix.translateM(StarsbMMatrix, 0, 0.0f, 0.0f, -4.0f);
                      
          Matrix.multiplyMM(StarsbMVPMatrix, 0, Commons.mVMatrix,
                 0, StarsbMMatrix, 0);  
				Matrix.multiplyMM(StarsbMVPMatrix, 0, Commons.mProjMatrix,
						0, StarsbMVPMatrix, 0);  
                
            GLES20.glUniformMatrix4fv(StarsbMVPMatrixHandle, 1, false, StarsbMVPMatrix, 0);        
            int uThicknessLocation = GLES20.glGetUniformLocation(StarsbProgram, "uThickness");  
             // The value uploaded here was computed on the previous call. The update below affects
             // the next frame.
             GLES20.glUniform1f(uThicknessLocation, starsbalpha);
             GLES20.glUniform1i(StarsbtextureLoc, 0); 
             
             
            bmratemtime=Commons.framerate*bmtime;

				// Example: framerate 30 and StarsFreq 50 give 0.30 / 30 = 0.01 per frame, so 30
				// frames from minimum to maximum.
				starsbalphastep=(starsbalpharange)/bmratemtime;
             
     			    
             // Both bounds are checked every frame. Opacity passes either bound by at most one
             // step before the flag reverses.
             if(starsbalpha>starsbalphaMax) 
        	   {   
        	         upb=0;   
        	   }
             
              if(starsbalpha<starsbalphaMin) 
        	   {
        	        upb=1;
        	   }
              
              if(upb==1)
              {
            	  starsbalpha+=starsbalphastep;
              
               }	
              
              if(upb==0)
              {
            	  starsbalpha-=starsbalphastep;
              
              }
     		
                
            
        // Draws 72 triangles, so the StarsBA array must hold at least 1080 floats.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 216);


   }

  /**
   * It throws on the first pending GL error after logging it.
   */
  private void checkGlError(String op) {   
	    int error;   
	    while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {    
	              Log.e(TAG, op + ": glError " + error);    
	              throw new RuntimeException(op + ": glError " + error);   
	          }  
	       }
  
     /**
      * It holds the renderer it receives. Preference changes trigger nothing here, because
      * StarsbDraw reads StarsFreq itself.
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
