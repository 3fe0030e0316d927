/*
 * Draws a textured sun as two overlapping layers at a fixed point in the scene, each spinning
 * about its own z axis and each with a pulsing transparency. SunCreate must run first, with a GL
 * context current: it uploads the sun's interleaved vertices, builds the shader program and looks
 * up the attribute and uniform locations that SunDraw and SunDraw2 reuse. Each draw builds a model
 * matrix from uptime and the flare speed setting, combines it with the shared view and projection
 * matrices held in Commons, and steps its own alpha once per call. The two layers turn in opposite
 * directions.
 */
package elvalix.astrospaceclasses;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.util.Log;

import elvalix.astrospace.objects.Sun;
import elvalix.commons.Commons;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class SunRenderer	{

    public static String TAG = "AlbumCoverWallpaper";

	float SunAalphastep;

    /**
     * Stays 0 if program creation fails, and SunCreate then returns before any location is looked
     * up.
     */
    private int SunProgram;
    private int SunPositionHandle;
    private int SunTextureHandle;

    private int SunTextureID;
    
    private int SunMVPMatrixHandle;
    private float[] SunMVPMatrix = new float[16];
    private float[] SunMMatrix = new float[16];

    public FloatBuffer SunVertices;
    
    Sun sun  = new Sun();
    
	/**
	 * Uniform scale applied to the sun mesh in both draw passes.
	 */
	float mSize = 5;
	float SunAtime = 1.f;
	
    /**
     * Static, so shared by every SunRenderer. It starts at SunAalphaMin, the bottom of its band.
     */
    static float SunAalpha = 0.50f;
    static float SunAalphaMax = 0.7f;
    /**
     * Evaluates to 0.7 - 0.2 = 0.5. Static fields are set when the class initializes, before this
     * instance initializer runs, so the later-declared SunAalpharange is already 0.2.
     */
    float SunAalphaMin = SunAalphaMax - SunAalpharange;
    static float SunAalpharange = 0.2f;
    int upSA = 0;
	float SunAratemtime;
	float sunspeed = 0.02f;
    
	float SunBtime = 1.f;

	/**
	 * Starts at the top of its band while SunAalpha starts at the bottom, so the two layers fade
	 * in opposite directions.
	 */
	static float SunBalpha = 0.70f;
	static float SunBalphaMax = 0.7f;
	float SunBalphaMin = SunBalphaMax - SunBalpharange;
	static float SunBalpharange = 0.2f;
	int upSB = 0;
	float SunBratemtime;
	float SunBalphastep;
	float sunspeed2 = 0.02f;
    
    public void SunCreate()    {
    	// Four bytes per float. A direct buffer in native order lets GL read the vertices in
    	// place, and position(0) after put makes reads start at the first vertex.
    	SunVertices = ByteBuffer.allocateDirect(sun.SunVertices.length
                * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    	SunVertices.put(sun.SunVertices).position(0);
    	// The fragment shader multiplies the texture's alpha by uThickness, which is how the
    	// pulsing alpha values reach the screen.
    	SunProgram = Commons.createProgram("uniform mat4 uMVPMatrix;\nattribute vec4 aPosition;\nattribute vec2 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = uMVPMatrix * aPosition;\n  vTextureCoord = aTextureCoord;\n}\n",
    			"precision mediump float;\nvarying vec2 vTextureCoord;\nuniform sampler2D sTexture;\nuniform float uThickness;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\ngl_FragColor.a *= uThickness;\n}\n");
    	if (SunProgram == 0) {
            return;
        }

   		SunPositionHandle = GLES20.glGetAttribLocation(SunProgram, "aPosition");
   		if (SunPositionHandle == -1) {
   			throw new RuntimeException("Could not get attrib location for aPosition");
   		}

   		SunTextureHandle = GLES20.glGetAttribLocation(SunProgram, "aTextureCoord");
   		if (SunTextureHandle == -1) {
   			throw new RuntimeException("Could not get attrib location for aTextureCoord");
   		}

   		SunMVPMatrixHandle = GLES20.glGetUniformLocation(SunProgram, "uMVPMatrix");
   		if (SunMVPMatrixHandle == -1) {
   			throw new RuntimeException("Could not get attrib location for uMVPMatrix");
   		}

   		// Filtering and wrapping set below are stored with the texture object, so the draw methods
   		// only need to bind it.
   		SunTextureID = Commons.Mytextures[7];
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // Bind the texture to this unit.

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, SunTextureID);

        // Set filtering

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        // Set wrapping mode

        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
    	    	 
    } 

	
	/**
	 * Draws the layer that turns by a positive angle, using SunAalpha. It enables dithering and
	 * back-face culling, which stay enabled after it returns.
	 */
	public void SunDraw()	{

		// Enable dithering and back-face culling
		GLES20.glEnable(GLES20.GL_DITHER );
		   GLES20.glEnable(GLES20.GL_CULL_FACE);
		   GLES20.glCullFace(GLES20.GL_BACK);
		   GLES20.glFrontFace(GLES20.GL_CCW);

        GLES20.glUseProgram(SunProgram);

        int SuntextureLoc = GLES20.glGetUniformLocation(SunProgram, "sTexture");

        SunTextureID = Commons.Mytextures[7];
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // Bind the texture to this unit.

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, SunTextureID);

        // Vertex
     
        SunVertices.position(0);
        // Each vertex is five floats (20 bytes): x, y, z, then u, v. The buffer overload reads
        // from the buffer's current position, so position(0) and position(3) select where each
        // attribute starts.
        GLES20.glVertexAttribPointer(SunPositionHandle, 3, GLES20.GL_FLOAT,
                false, 20, SunVertices);

        // Texture
        
        SunVertices.position(3);
        GLES20.glEnableVertexAttribArray(SunPositionHandle);
        GLES20.glVertexAttribPointer(SunTextureHandle, 2, GLES20.GL_FLOAT,
                false, 20, SunVertices);
        GLES20.glEnableVertexAttribArray(SunTextureHandle);
        
        Matrix.setIdentityM(SunMMatrix, 0);

		sunspeed = WallpaperSettings.SunFlaresSpeed / 2500.f;
		
		// Wraps time to one full turn. At the default speed 50, sunspeed is 0.02 degrees per
		// millisecond and the period is 360 / 0.02 = 18000 ms, so the angle stays below 360. A
		// speed of 0 gives an infinite period and no rotation. The modulo is taken in double, which
		// holds the uptime to the millisecond; a float would round it to tens of milliseconds
		// after a few days.
		long time = (long)(SystemClock.uptimeMillis() % (360.0 / sunspeed) );
		
		// setRotateM overwrites the whole matrix, so the identity set above is replaced by the
		// rotation.
		Matrix.setRotateM(SunMMatrix, 0, time * sunspeed, 0, 0, 1);
	    
		Matrix.translateM(SunMMatrix, 0, -47, 77.8f, -104);

		Matrix.scaleM(SunMMatrix, 0, mSize, mSize, mSize);

		// translateM and scaleM multiply on the right, giving rotate * translate * scale, whose
		// translation column is the rotated offset. Writing the offset back yields translate *
		// rotate * scale, so the sun spins in place instead of orbiting. At 90 degrees the column
		// would otherwise hold (-77.8, -47, -104).
		SunMMatrix[12] = -47;
		SunMMatrix[13] = 77.8f;		
		SunMMatrix[14] = -104;
		
		// MVP = projection * view * model.
		Matrix.multiplyMM(SunMVPMatrix, 0, Commons.mVMatrix, 0, SunMMatrix, 0);	
		Matrix.multiplyMM(SunMVPMatrix, 0, Commons.mProjMatrix, 0, SunMVPMatrix, 0);

        // Load in the mvpMatrix.
        GLES20.glUniformMatrix4fv(SunMVPMatrixHandle, 1, false, SunMVPMatrix, 0);

        // Set uniforms
        int uThicknessLocation = GLES20.glGetUniformLocation (SunProgram, "uThickness");
        	// Uploads the value left by the previous call. The step below only takes effect on the
        	// next frame.
        	GLES20.glUniform1f(uThicknessLocation, SunAalpha);	

 
        // Bind sampler to texture unit 0
        GLES20.glUniform1i(SuntextureLoc, 0);
        
        
        
		// Pulse the alpha between min and max over SunAtime seconds
		SunAratemtime = Commons.framerate * SunAtime;
		// Sized so that one sweep across the 0.2 band takes SunAtime seconds. At 25 frames per
		// second and SunAtime 1, the step is 0.2 / 25 = 0.008 per frame. The direction flips only
		// after a bound is crossed, so the value can pass max or min by up to one step.
		SunAalphastep = SunAalpharange / SunAratemtime;
		if (SunAalpha > SunAalphaMax)	{upSA = 0;}
		if (SunAalpha < SunAalphaMin)	{upSA = 1;}
		if (upSA == 1)	{		SunAalpha = SunAalpha + SunAalphastep;	}
		if (upSA == 0)	{		SunAalpha = SunAalpha - SunAalphastep;	}		
		
      // 96 vertices make 32 triangles, so the buffer must hold at least 96 * 5 floats.
      GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 96);

	}
	
	/**
	 * Same pass as SunDraw, but with the angle negated and SunBalpha. It sets no culling or dither
	 * state, so it draws with whatever is enabled, for example what SunDraw left on when it ran
	 * before.
	 */
	public void SunDraw2()	{

        // The location query names the program explicitly, so it can come before glUseProgram.
        int SuntextureLoc = GLES20.glGetUniformLocation(SunProgram, "sTexture");

		GLES20.glUseProgram(SunProgram);

        SunTextureID = Commons.Mytextures[7];
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // Bind the texture to this unit.

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, SunTextureID);

      // Vertex
        
        SunVertices.position(0);
        GLES20.glVertexAttribPointer(SunPositionHandle, 3, GLES20.GL_FLOAT,
                false, 20, SunVertices);

        // Texture
        
        SunVertices.position(3);
        GLES20.glEnableVertexAttribArray(SunPositionHandle);
        GLES20.glVertexAttribPointer(SunTextureHandle, 2, GLES20.GL_FLOAT,
                false, 20, SunVertices);
        GLES20.glEnableVertexAttribArray(SunTextureHandle);
		
        Matrix.setIdentityM(SunMMatrix, 0);

		sunspeed2 = WallpaperSettings.SunFlaresSpeed / 2500.f;

		long time = (long)(SystemClock.uptimeMillis() % (360.0 / sunspeed2) );
		
		// With the angle negated, this layer turns against the SunDraw layer at the same speed.
		Matrix.setRotateM(SunMMatrix, 0, -time * sunspeed2, 0, 0, 1);
	    
		Matrix.translateM(SunMMatrix, 0, -47, 77.8f, -104);

		Matrix.scaleM(SunMMatrix, 0, mSize, mSize, mSize);
		// Same overwrite as in SunDraw, so this layer sits at the same fixed point as the other
		// one.
		SunMMatrix[12] = -47;
		SunMMatrix[13] = 77.8f;		
		SunMMatrix[14] = -104;
		
		
		Matrix.multiplyMM(SunMVPMatrix, 0, Commons.mVMatrix, 0, SunMMatrix, 0);	
		
		Matrix.multiplyMM(SunMVPMatrix, 0, Commons.mProjMatrix, 0, SunMVPMatrix, 0);
			
	      // Load in the mvpMatrix.
	      GLES20.glUniformMatrix4fv(SunMVPMatrixHandle, 1, false, SunMVPMatrix, 0);
	
	        // Set uniforms
	        int uThicknessLocation = GLES20.glGetUniformLocation (SunProgram, "uThickness");
	    	GLES20.glUniform1f(uThicknessLocation, SunBalpha);	
	      
	        // Bind sampler to texture unit 0
	        GLES20.glUniform1i(SuntextureLoc, 0);
	        
			// Pulse the alpha between min and max over SunBtime seconds
			SunBratemtime = Commons.framerate * SunBtime;
			// SunBtime plays the role SunAtime plays in SunDraw. With equal defaults, both layers
			// sweep at the same rate.
			SunBalphastep = SunBalpharange / SunBratemtime;
			if (SunBalpha > SunBalphaMax)	{upSB = 0;}
			if (SunBalpha < SunBalphaMin)	{upSB = 1;}
			if (upSB == 1)	{		SunBalpha = SunBalpha + SunBalphastep;	}
			if (upSB == 0)	{		SunBalpha = SunBalpha - SunBalphastep;	}		
			
		  GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 96);

	}
	
    /**
     * Logs and throws on the first pending GL error, so the loop body runs at most once.
     */
    private void checkGlError(String op) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError " + error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }
}
