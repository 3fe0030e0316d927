package elvalix.astrospace.objects;

/*  The vertices of the sun and its back glow.
 *  Each vertex has 5 components - x,y,z coordinates and per-vertex x and y texture coordinates
 */
public class Sun
{
	/**
	 * Triangle list of 32 triangles (96 vertices, 480 floats), laid out as PlanetGlow's:
	 * x, y, z, u, v, a 20-byte stride. The positions form a 4 by 4 grid of quads from -2 to
	 * 2 on x and y, in steps of 1, at z 0. Each quad is two counterclockwise triangles seen
	 * from +z. Texture coordinates follow position: u = (x + 2) / 4, and v likewise from y.
	 */
	public float SunVertices[]={
			//Triangle 1 - Quad 1
			-2.0f, -2.0f, 0.0f, 0.0f, 0.0f,
			-1.0f, -2.0f, 0.0f, .25f, 0.0f,
			-1.0f, -1.0f, 0.0f, .25f, .25f,
			//Triangle 2
			-2.0f, -2.0f, 0.0f, 0.0f, 0.0f,
			-1.0f, -1.0f, 0.0f, .25f, .25f,
			-2.0f, -1.0f, 0.0f, 0.0f, .25f,
			//Triangle 3 - Quad 2
			-1.0f, -2.0f, 0.0f, .25f, 0.0f,
			0.0f, -2.0f, 0.0f, .5f, 0.0f,
			0.0f, -1.0f, 0.0f, .5f, .25f,
			//Triangle 4
			-1.0f, -2.0f, 0.0f, .25f, 0.0f,
			0.0f, -1.0f, 0.0f, .5f, .25f,
			-1.0f, -1.0f, 0.0f, .25f, .25f,
			//Triangle 5 - Quad 3
			0.0f, -2.0f, 0.0f, .5f, 0.0f,
			1.0f, -2.0f, 0.0f, .75f, 0.0f,
			1.0f, -1.0f, 0.0f, .75f, .25f,
			//Triangle 6
			0.0f, -2.0f, 0.0f, .5f, 0.0f,
			1.0f, -1.0f, 0.0f, .75f, .25f,
			0.0f, -1.0f, 0.0f, .5f, .25f,
			//Triangle 7 - Quad 4
			1.0f, -2.0f, 0.0f, .75f, 0.0f,
			2.0f, -2.0f, 0.0f, 1.0f, 0.0f,
			2.0f, -1.0f, 0.0f, 1.0f, .25f,
			//Triangle 8
			1.0f, -2.0f, 0.0f, .75f, 0.0f,
			2.0f, -1.0f, 0.0f, 1.0f, .25f,
			1.0f, -1.0f, 0.0f, .75f, .25f,
			//Triangle 9 - Quad 5
			-2.0f, -1.0f, 0.0f, 0.0f, .25f,
			-1.0f, -1.0f, 0.0f, .25f, .25f,
			-1.0f, 0.0f, 0.0f, .25f, .5f,
			//Triangle 10
			-2.0f, -1.0f, 0.0f, 0.0f, .25f,
			-1.0f, 0.0f, 0.0f, .25f, .5f,
			-2.0f, 0.0f, 0.0f, 0.0f, .5f,
			//Triangle 11 - Quad 6
			-1.0f, -1.0f, 0.0f, .25f, .25f,
			0.0f, -1.0f, 0.0f, .5f, .25f,
			0.0f, 0.0f, 0.0f, .5f, .5f,
			//Triangle 12
			-1.0f, -1.0f, 0.0f, .25f, .25f,
			0.0f, 0.0f, 0.0f, .5f, .5f,
			-1.0f, 0.0f, 0.0f, .25f, .5f,
			//Triangle 13 - Quad 7
			0.0f, -1.0f, 0.0f, .5f, .25f,
			1.0f, -1.0f, 0.0f, .75f, .25f,
			1.0f, 0.0f, 0.0f, .75f, .5f,
			//Triangle 14
			0.0f, -1.0f, 0.0f, .5f, .25f,
			1.0f, 0.0f, 0.0f, .75f, .5f,
			0.0f, 0.0f, 0.0f, .5f, .5f,
			//Triangle 15 - Quad 8
			1.0f, -1.0f, 0.0f, .75f, .25f,
			2.0f, -1.0f, 0.0f, 1.0f, .25f,
			2.0f, 0.0f, 0.0f, 1.0f, .5f,
			//Triangle 16
			1.0f, -1.0f, 0.0f, .75f, .25f,
			2.0f, 0.0f, 0.0f, 1.0f, .5f,
			1.0f, 0.0f, 0.0f, .75f, .5f,
			//Triangle 17 - Quad 9
			-2.0f, 0.0f, 0.0f, 0.0f, .5f,
			-1.0f, 0.0f, 0.0f, .25f, .5f,
			-1.0f, 1.0f, 0.0f, .25f, .75f,
			//Triangle 18
			-2.0f, 0.0f, 0.0f, 0.0f, .5f,
			-1.0f, 1.0f, 0.0f, .25f, .75f,
			-2.0f, 1.0f, 0.0f, 0.0f, .75f,
			//Triangle 19 - Quad 10
			-1.0f, 0.0f, 0.0f, .25f, .5f,
			0.0f, 0.0f, 0.0f, .5f, .5f,
			0.0f, 1.0f, 0.0f, .5f, .75f,
			//Triangle 20
			-1.0f, 0.0f, 0.0f, .25f, .5f,
			0.0f, 1.0f, 0.0f, .5f, .75f,
			-1.0f, 1.0f, 0.0f, .25f, .75f,
			//Triangle 21 - Quad 11
			0.0f, 0.0f, 0.0f, .5f, .5f,
			1.0f, 0.0f, 0.0f, .75f, .5f,
			1.0f, 1.0f, 0.0f, .75f, .75f,
			//Triangle 22
			0.0f, 0.0f, 0.0f, .5f, .5f,
			1.0f, 1.0f, 0.0f, .75f, .75f,
			0.0f, 1.0f, 0.0f, .5f, .75f,
			//Triangle 23 - Quad 12
			1.0f, 0.0f, 0.0f, .75f, .5f,
			2.0f, 0.0f, 0.0f, 1.0f, .5f,
			2.0f, 1.0f, 0.0f, 1.0f, .75f,
			//Triangle 24
			1.0f, 0.0f, 0.0f, .75f, .5f,
			2.0f, 1.0f, 0.0f, 1.0f, .75f,
			1.0f, 1.0f, 0.0f, .75f, .75f,
			//Triangle 25 - Quad 13
			-2.0f, 1.0f, 0.0f, 0.0f, .75f,
			-1.0f, 1.0f, 0.0f, .25f, .75f,
			-1.0f, 2.0f, 0.0f, .25f, 1.0f,
			//Triangle 26
			-2.0f, 1.0f, 0.0f, 0.0f, .75f,
			-1.0f, 2.0f, 0.0f, .25f, 1.0f,
			-2.0f, 2.0f, 0.0f, 0.0f, 1.0f,
			//Triangle 27 - Quad 14
			-1.0f, 1.0f, 0.0f, .25f, .75f,
			0.0f, 1.0f, 0.0f, .5f, .75f,
			0.0f, 2.0f, 0.0f, .5f, 1.0f,
			//Triangle 28
			-1.0f, 1.0f, 0.0f, .25f, .75f,
			0.0f, 2.0f, 0.0f, .5f, 1.0f,
			-1.0f, 2.0f, 0.0f, .25f, 1.0f,
			//Triangle 29 - Quad 15
			0.0f, 1.0f, 0.0f, .5f, .75f,
			1.0f, 1.0f, 0.0f, .75f, .75f,
			1.0f, 2.0f, 0.0f, .75f, 1.0f,
			//Triangle 30
			0.0f, 1.0f, 0.0f, .5f, .75f,
			1.0f, 2.0f, 0.0f, .75f, 1.0f,
			0.0f, 2.0f, 0.0f, .5f, 1.0f,
			//Triangle 31 - Quad 16
			1.0f, 1.0f, 0.0f, .75f, .75f,
			2.0f, 1.0f, 0.0f, 1.0f, .75f,
			2.0f, 2.0f, 0.0f, 1.0f, 1.0f,
			//Triangle 32
			1.0f, 1.0f, 0.0f, .75f, .75f,
			2.0f, 2.0f, 0.0f, 1.0f, 1.0f,
			1.0f, 2.0f, 0.0f, .75f, 1.0f,
	};
}
