/*
 * Holds an interleaved vertex array and OpenGL ES shader sources for a textured 30 by 60
 * rectangle. It uses the same 5-float layout (x, y, z, u, v), the same 20-byte stride and vertex
 * shader text identical to PlanetGlow's. The caller binds aPosition and aTextureCoord at float
 * offsets 0 and 3, sets uMVPMatrix and binds a texture to sTexture. Unlike PlanetGlow, the
 * fragment shader takes no fade uniform and applies a fixed alpha factor.
 */
package elvalix.astrospace.objects;

public class ShineGlow
{
	/**
	 * The array holds 18 triangles (54 vertices, 270 floats) tiling a 3 by 3 grid of cells, each
	 * 10 wide and 20 tall, across x -15 to 15 and y -30 to 30. It is drawn as a plain triangle
	 * list of 54 vertices. The trailing numbers count vertices from zero, so //6 marks the seventh
	 * vertex. Rows go top, middle, bottom, alternating in x, and all triangles wind
	 * counter-clockwise seen from +z. Texture coordinates follow u = (x + 15) / 30 and v = (y +
	 * 30) / 60; for example, x = 5 gives u = .666667.
	 */
	public float ShineGlowVertices[]={
		//Triangle
		5.0f, 10.000001f, 6.0e-6f, .666667f, .666666f,
		15.0f, 10.000001f, 6.0e-6f, 1.0f, .666666f,
		15.0f, 30.0f, 1.9e-5f, 1.0f, 1.0f,
		//Quad 1
		5.0f, 10.000001f, 6.0e-6f, .666667f, 0.666666f,
		15.0f, 30.0f, 1.9e-5f, 1.0f, 1.0f,
		5.0f, 30.0f, 1.9e-5f, .666667f, 1.0f,
		//Triangle
		-5.0f, 10.000001f, 6.0e-6f, .333333f, .666666f,//6
		5.0f, 10.000001f, 6.0e-6f, .666667f, .666666f,//7
		5.0f, 30.0f, 1.9e-5f, .666667f, 1.0f,//8
		//Quad 2
		-5.0f, 10.000001f, 6.0e-6f, .333333f, .666666f,//9
		5.0f, 30.0f, 1.9e-5f, .666667f, 1.0f,//10
		-5.0f, 30.0f, 1.9e-5f, .333333f, 1.0f,//11
		//Triangle
		-15.0f, 10.000001f, 6.0e-6f, 0.0f, .666666f,//12
		-5.0f, 10.000001f, 6.0e-6f, .333333f, .666666f,//13
	     -5.0f, 30.0f, 1.9e-5f, .333333f, 1.0f,//14
	    // Quad 3
		-15.0f, 10.000001f, 6.0e-6f, 0.0f, .666666f,//15
		-5.0f, 30.0f, 1.9e-5f, .333333f, 1.0f,//16
		-15.0f, 30.0f, 1.9e-5f, 0.0f, 1.0f,//17
		//Triangle
		-15.0f, -9.999999f, -6.0e-6f, 0.0f, .333333f,//18
		-5.0f, -9.999999f, -6.0e-6f, .333334f, .333333f,//19
		-5.0f, 10.000001f, 6.0e-6f, .333333f, .666666f,//20
		//Quad 4
		-15.0f, -9.999999f, -6.0e-6f, 0.0f, .333333f,//21
		-5.0f, 10.000001f, 6.0e-6f, .333333f, .666666f,//22
		-15.0f, 10.000001f, 6.0e-6f, 0.0f, .666666f,//23
		//Triangle
		-5.0f, -9.999999f, -6.0e-6f, .333334f, .333333f,//24
		5.0f, -9.999999f, -6.0e-6f, .666667f, .333333f,//25
		5.0f, 10.000001f, 6.0e-6f, .666667f, .666666f,//26
		//Quad 5
		-5.0f, -9.999999f, -6.0e-6f, 0.333334f, .333333f,//27
		5.0f, 10.000001f, 6.0e-6f, .666667f, .666666f,//28
		-5.0f, 10.000001f, 6.0e-6f, .333333f, .666666f,//29
		//Triangle
		5.0f, -9.999999f, -6.0e-6f, .666667f, .333333f,//30
		15.0f, -9.999999f, -6.0e-6f, 1.0f, .333333f,//31
		15.0f, 10.000001f, 6.0e-6f, 1.0f, .666666f,//32
		//Quad 6
		5.0f, -9.999999f, -6.0e-6f, 0.666667f, .333333f,//33
		15.0f, 10.000001f, 6.0e-6f, 1.0f, .666666f,//34
		5.0f, 10.000001f, 6.0e-6f, .666667f, .666666f,//35
		//Triangle
		5.0f, -30.0f, -1.9e-5f, .666667f, 0.0f,//36
		15.0f, -30.0f, -1.9e-5f, 1.0f, 0.0f,//37
		15.0f, -9.999999f, -6.0e-6f,  1.0f, .333333f,//38
		//Quad 7
		5.0f, -30.0f, -1.9e-5f, 0.666667f, 0.0f,//39
		15.0f, -9.999999f, -6.0e-6f, 1.0f, .333333f,//40
		5.0f, -9.999999f, -6.0e-6f, .666667f, .333333f,//41
		//Triangle
		-5.0f, -30.0f, -1.9e-5f, .333334f, 0.0f,//42
		5.0f, -30.0f, -1.9e-5f,.666667f, 0.0f,//43
		5.0f, -9.999999f, -6.0e-6f, .666667f, .333333f,//44
		//Quad 8
		-5.0f, -30.0f, -1.9e-5f,.333334f, 0.0f,//45
		5.0f, -9.999999f, -6.0e-6f, .666667f, .333333f,//46
		-5.0f, -9.999999f, -6.0e-6f, .333334f, .333333f,//47
		//Triangle
		-15.0f, -30.0f, -1.9e-5f, 0.0f, 0.0f,//48
		-5.0f, -30.0f, -1.9e-5f, .333334f, 0.0f,//49
		-5.0f, -9.999999f, -6.0e-6f, .333334f, .333333f,//50
		//Quad 9
		-15.0f, -30.0f, -1.9e-5f, 0.0f, 0.0f,//51
		-5.0f, -9.999999f, -6.0e-6f, .333334f, .333333f,//52
		-15.0f, -9.999999f, -6.0e-6f, 0.0f, .333333f,
	};
	
	public final String ShineGlowVertexShader =
	        "uniform mat4 uMVPMatrix;\n" +
	        "attribute vec4 aPosition;\n" +
	        "attribute vec2 aTextureCoord;\n" +
	        "varying vec2 vTextureCoord;\n" +
	        "void main() {\n" +
	        "  gl_Position = uMVPMatrix * aPosition;\n" +
	        "  vTextureCoord = aTextureCoord;\n" +
	        "}\n";

	/**
	 * Every texel's alpha is multiplied by a fixed 0.7, so an opaque texel is drawn at 0.7 and a
	 * texel with alpha 0.5 at 0.35. Because no uniform controls the factor, changing it means
	 * editing this string.
	 */
	public final String ShineGlowFragmentShader =
	        "precision mediump float;\n" +
	        "varying vec2 vTextureCoord;\n" +
	        "uniform sampler2D sTexture;\n" +
	        "void main() {\n" +
	        "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"+"gl_FragColor.a *= 0.7;\n"+
	        "}\n";
}
