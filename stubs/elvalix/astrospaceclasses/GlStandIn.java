/*
 * Stand-in for Android's GL driver, which can't run here: Robolectric shadows of GLES20 and
 * GLUtils that draw nothing and record, for each glDrawArrays, the texture bound (with the
 * drawable last loaded into it), the last uThickness (the only glUniform1f), the last matrix and
 * the vertex count.
 */
package elvalix.astrospaceclasses;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

public class GlStandIn {

	/** One glDrawArrays call. */
	public static class Draw {
		public final int texture;
		public final String drawable;
		public final float thickness;
		public final float[] matrix;
		public final int count;

		Draw(int texture, String drawable, float thickness, float[] matrix, int count) {
			this.texture = texture;
			this.drawable = drawable;
			this.thickness = thickness;
			this.matrix = matrix;
			this.count = count;
		}

		@Override
		public String toString() {
			return String.format("texture %d %-14s alpha %.4f vertices %d", texture, drawable, thickness, count);
		}
	}

	public static final List<Draw> draws = new ArrayList<>();
	private static final Map<Integer, String> loaded = new HashMap<>();
	private static int bound;
	private static float thickness;
	private static float[] matrix;

	@Implements(GLES20.class)
	public static class Gles extends ShadowGLES20 {
		@Implementation
		protected static void glBindTexture(int target, int texture) {
			bound = texture;
		}

		@Implementation
		protected static void glUniform1f(int location, float x) {
			thickness = x;
		}

		@Implementation
		protected static void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) {
			matrix = Arrays.copyOfRange(value, offset, offset + 16);
		}

		@Implementation
		protected static void glDrawArrays(int mode, int first, int count) {
			draws.add(new Draw(bound, loaded.get(bound), thickness, matrix, count));
		}
	}

	@Implements(GLUtils.class)
	public static class Utils {
		@Implementation
		protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
			int resId = shadowOf(bitmap).getCreatedFromResId();
			loaded.put(bound, RuntimeEnvironment.getApplication().getResources().getResourceEntryName(resId));
		}
	}
}
