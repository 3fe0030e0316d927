/*
 * Holds the data for drawing a textured, almost flat square with OpenGL ES shaders: an interleaved
 * vertex array plus the source text of a vertex and a fragment shader. The array is read with a
 * stride of 5 floats (20 bytes). Positions sit at float offset 0 and feed aPosition; texture
 * coordinates sit at offset 3 and feed aTextureCoord. The caller must set uMVPMatrix, bind a
 * texture to sTexture and set uThickness, which fades the whole sheet. The class holds only
 * fields, so compiling the shaders, uploading the array and issuing the draw are up to the caller.
 */
package elvalix.astrospace.objects;

/*  Here are defined the vertices for the planet glow - the environment around the planet covered in glowing gas, usually blue
 *  The vertices are combined by 5 components - x,y,z coordinates and per-vertex x and y texture coordinates
 */
public class PlanetGlow
{
			/**
			 * The array holds 32 triangles (96 vertices, 480 floats) tiling a 4 by 4 grid of
			 * square cells 16.29641 wide, spanning -32.59282 to 32.59282 in x and y. No vertex is
			 * shared, so it is drawn as a plain triangle list of 96 vertices. Rows run from bottom
			 * to top, alternate direction in x, and every triangle winds counter-clockwise seen
			 * from +z. z rises with y only from -2.1e-5 to 2.1e-5. Texture coordinates follow u =
			 * 0.5 + x / 65.18564 and v = 0.5 + y / 65.18564; for example, x = 16.29641 gives u =
			 * .75. The array is public and not final.
			 */
			public  float PlanetGlowVerices[]={
					//Triangle 1
					32.59282f, -16.29641f, -1.0e-5f, 1.0f, .25f,
					16.29641f, -16.29641f, -1.0e-5f, .75f, .25f,
					16.29641f, -32.59282f, -2.1e-5f, .75f, 0.0f,
					//Triangle 2
					32.59282f, -16.29641f, -1.0e-5f, 1.0f, .25f,
					16.29641f, -32.59282f, -2.1e-5f,.75f, 0.0f,
					32.59282f, -32.59282f, -2.1e-5f, 1.0f, 1.0e-6f,
					//Triangle 3  - Quad 2
					16.29641f, -16.29641f, -1.0e-5f, .75f, .25f,
					0, -16.29641f, -1.0e-5f, .5f, .25f,
					0, -32.59282f, -2.1e-5f, .5f, 0.0f,
					//Triangle 4
					16.29641f, -16.29641f, -1.0e-5f, .75f, .25f,
					0, -32.59282f, -2.1e-5f,  .5f, 0.0f,
					16.29641f, -32.59282f, -2.1e-5f, .75f, 0.0f,
					//Triangle 5- Quad 3
					0, -16.29641f, -1.0e-5f, .5f, .25f,
					-16.29641f, -16.29641f, -1.0e-5f, .25f, .25f,
					-16.29641f, -32.59282f, -2.1e-5f, .25f, 0.0f,
					//Triangle 6
					0, -16.29641f, -1.0e-5f, .5f, .25f,
					-16.29641f, -32.59282f, -2.1e-5f, .25f, 0.0f,
					0, -32.59282f, -2.1e-5f,   .5f, 0.0f,
					//Triangle 7 - Quad 4
					-16.29641f, -16.29641f, -1.0e-5f, .25f, .25f,
				   -32.59282f, -16.29641f, -1.0e-5f, 1.0e-6f, .25f,
				   -32.59282f, -32.59282f, -2.1e-5f,1.0e-6f, 0.0f,
				   //Triangle 8
				   -16.29641f, -16.29641f, -1.0e-5f,  .25f, .25f,
				   -32.59282f, -32.59282f, -2.1e-5f, 1.0e-6f, 0.0f,
				   -16.29641f, -32.59282f, -2.1e-5f, .25f, 0.0f,
				   //Triangle 9   Quad 5
				   -16.29641f, 0.0f, 0.0f, .25f, .5f,
				   -32.59282f, 0.0f, 0.0f, 0.0f, .5f,
				   -32.59282f, -16.29641f, -1.0e-5f, 1.0e-6f, .25f,
				   //Triangle 10
				   -16.29641f, 0.0f, 0.0f, .25f, .5f,
				   -32.59282f, -16.29641f, -1.0e-5f, 1.0e-6f, .25f,
				   -16.29641f, -16.29641f, -1.0e-5f, .25f, .25f,
				   //Triangle 11
				   0.0f, 0.0f, 0.0f, .5f, .5f,
				   -16.29641f, 0.0f, 0.0f, .25f, .5f,
				   -16.29641f, -16.29641f, -1.0e-5f, .25f, .25f,
				   //Triangle 12   Quad 6
				   0.0f, 0.0f, 0.0f, .5f, .5f,
				   -16.29641f, -16.29641f, -1.0e-5f, .25f, .25f,
				   0.0f, -16.29641f, -1.0e-5f, .5f, .25f,
				   //Triangle 13
				   16.29641f, 0.0f, 0.0f, .75f, .5f,
				   0.0f, 0.0f, 0.0f, .5f, .5f,
				   0.0f, -16.29641f, -1.0e-5f, .5f, .25f,
				   //Triangle 14  Quad 7
				   16.29641f, 0.0f, 0.0f, .75f, .5f,
				   0.0f, -16.29641f, -1.0e-5f, .5f, .25f,
				   16.29641f, -16.29641f, -1.0e-5f,  .75f, .25f,
				   //Triangle 15
				   32.59282f, 0.0f, 0.0f, .999999f, .5f,
				   16.29641f, 0.0f, 0.0f, .75f, .5f,
				   16.29641f, -16.29641f, -1.0e-5f,  .75f, .25f,
				   //Triangle 16  Quad8
				   32.59282f, 0.0f, 0.0f, .999999f, .5f,
				   16.29641f, -16.29641f, -1.0e-5f,  .75f, .25f,
				   32.59282f, -16.29641f, -1.0e-5f, 1.0f, .25f,
				   //Triangle 17
				   32.59282f, 16.29641f, 1.0e-5f, .999999f, .75f,
				   16.29641f, 16.29641f, 1.0e-5f, .749999f, .75f,
				   16.29641f, 0.0f, 0.0f,  .75f, .5f,
				   //Triangle 18   Quad 9
				   32.59282f, 16.29641f, 1.0e-5f, .999999f, .75f,
				   16.29641f, 0.0f, 0.0f,   .75f, .5f,
				   32.59282f, 0.0f, 0.0f,   .999999f, .5f,
				   //Triangle 19
				   16.29641f, 16.29641f, 1.0e-5f, .749999f, .75f,
				   0, 16.29641f, 1.0e-5f, .5f, .75f,
				   0, 0.0f, 0.0f,  .5f, .5f,
				   //Triangle 20  Quad 10
				   16.29641f, 16.29641f, 1.0e-5f, .749999f, .75f,
				   0.0f, 0.0f, 0.0f, .5f, .5f,
				   16.29641f, 0.0f, 0.0f,  .75f, .5f,
				   //Triangle 21
				   0.0f, 16.29641f, 1.0e-5f, .5f, .75f,
				   -16.29641f, 16.29641f, 1.0e-5f, .25f, .75f,
				   -16.29641f, 0.0f, 0.0f, .25f, .5f,
				   //Triangle 22  Quad 11
				   0.0f, 16.29641f, 1.0e-5f, .5f, .75f,
				   -16.29641f, 0.0f, 0.0f, .25f, .5f,
				   0.0f, 0.0f, 0.0f, .5f, .5f,
				   //Triangle 23
				   -16.29641f, 16.29641f, 1.0e-5f, .25f, .75f,
				   -32.59282f, 16.29641f, 1.0e-5f,  0.0f, .75f,
				   -32.59282f, 0.0f, 0.0f, 0.0f, .5f,
				   //Triangle 24  Quad 12
				   -16.29641f, 16.29641f, 1.0e-5f, .25f, .75f,
				   -32.59282f, 0.0f, 0.0f, 0.0f, .5f,
				   -16.29641f, 0.0f, 0.0f, .25f, .5f,
				   //Triangle 25
				   -16.29641f, 32.59282f, 2.1e-5f, .25f, .999999f,
				   -32.59282f, 32.59282f, 2.1e-5f, 0.0f, 1.0f,
				   -32.59282f, 16.29641f, 1.0e-5f,  0.0f, .75f,
				   //Triangle 26    Quad 13
				   -16.29641f, 32.59282f, 2.1e-5f, .25f, .999999f,
				   -32.59282f, 16.29641f, 1.0e-5f,  0.0f, .75f,
				   -16.29641f, 16.29641f, 1.0e-5f, .25f, .75f,
				   //Triangle 27
				   0.0f, 32.59282f, 2.1e-5f, .5f, .999999f,
				   -16.29641f, 32.59282f, 2.1e-5f, .25f, .999999f,
				   -16.29641f, 16.29641f, 1.0e-5f, .25f, .75f,
				   //Triangle 28    Quad 14
				   0.0f, 32.59282f, 2.1e-5f, .5f, .999999f,
				   -16.29641f, 16.29641f, 1.0e-5f, .25f, .75f,
				   0.0f, 16.29641f, 1.0e-5f, .5f, .75f,
				   //Triangle 29
				   16.29641f, 32.59282f, 2.1e-5f, .749999f, .999999f,
				   0.0f, 32.59282f, 2.1e-5f, .5f,  .999999f,
				   0.0f, 16.29641f, 1.0e-5f, .5f, .75f,
				   //Triangle 30    Quad 15
				   16.29641f, 32.59282f, 2.1e-5f, .749999f, .999999f,
				   0.0f, 16.29641f, 1.0e-5f,  .5f, .75f,
				   16.29641f, 16.29641f, 1.0e-5f, .749999f, .75f,
				   //Triangle 31
				   32.59282f, 32.59282f, 2.1e-5f, .999999f, .999999f,
				   16.29641f, 32.59282f, 2.1e-5f, .749999f, .999999f,
				   16.29641f, 16.29641f, 1.0e-5f, .749999f, .75f,
				   //Triangle 32   Quad 16
				   32.59282f, 32.59282f, 2.1e-5f, .999999f, .999999f,
				   16.29641f, 16.29641f, 1.0e-5f, .749999f, .75f,
				   32.59282f, 16.29641f, 1.0e-5f,  .999999f, .75f,

			};
			
			/**
			 * Each vertex is placed by uMVPMatrix times aPosition, and its texture coordinate is
			 * passed through unchanged. When aPosition is bound with three components per vertex,
			 * GL supplies w = 1.0.
			 */
			public final String PlGlowVertexShader =
			        "uniform mat4 uMVPMatrix;\n" +
			        "attribute vec4 aPosition;\n" +
			        "attribute vec2 aTextureCoord;\n" +
			        "varying vec2 vTextureCoord;\n" +
			        "void main() {\n" +
			        "  gl_Position = uMVPMatrix * aPosition;\n" +
			        "  vTextureCoord = aTextureCoord;\n" +
			        "}\n";

			/**
			 * The output keeps the texel's color and scales only its alpha by uThickness. A texel
			 * alpha of 0.8 with uThickness 0.5 gives 0.4. A uThickness of 1.0 leaves the texture
			 * as it is, and 0.0 makes every fragment fully transparent. The shader applies no
			 * clamp of its own, and RGB stays the same while alpha changes.
			 */
			public final String PlGlowFragmentShader =
			        "precision mediump float;\n" +
			        "varying vec2 vTextureCoord;\n" +
			        "uniform sampler2D sTexture;\n" +
			        "uniform float uThickness;\n"+
			        "void main() {\n" +
			        "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"+"gl_FragColor.a *= uThickness;\n"+
			        "}\n";

}
