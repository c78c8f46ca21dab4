package com.fd.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;

/**
 * Draws filled rectangles and filled, or partly filled, circles as triangles. It works on GLES1
 * and GLES2. Shapes go between begin and end.
 */
public class FDShapeRender {
	public enum ShapeType {
		FilledRectangle, FilledCircle
	}

	ImmediateModeRenderer renderer;
	Matrix4 projection = new Matrix4();
	Color color = new Color(1, 1, 1, 1);

	public FDShapeRender(int maxVertices) {
		if (Gdx.gl20 == null) {
			renderer = new ImmediateModeRenderer10(maxVertices);
		} else {
			renderer = new ImmediateModeRenderer20(maxVertices, false, true, 0);
		}
	}

	public void setProjectionMatrix(Matrix4 matrix) {
		projection.set(matrix);
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	/**
	 * Both shape types are drawn as triangles.
	 */
	public void begin(ShapeType type) {
		renderer.begin(projection, GL10.GL_TRIANGLES);
	}

	public void filledRect(float x, float y, float width, float height) {
		checkFlush(6);
		vertex(x, y);
		vertex(x + width, y);
		vertex(x + width, y + height);

		vertex(x + width, y + height);
		vertex(x, y + height);
		vertex(x, y);
	}

	/**
	 * The circle is cut into segments slices. Only the first filledSegments of them are drawn,
	 * starting at twelve o'clock and going clockwise, so filledSegments == segments draws the
	 * whole circle and 0 draws nothing.
	 */
	public void filledCircle(float x, float y, float radius, int segments, int filledSegments) {
		if (segments <= 0) {
			return;
		}
		float angle = MathUtils.PI2 / segments;
		int num = Math.min(filledSegments, segments);
		for (int i = 0; i < num; i++) {
			float a1 = MathUtils.PI / 2 - i * angle;
			float a2 = a1 - angle;
			checkFlush(3);
			vertex(x, y);
			vertex(x + radius * MathUtils.cos(a1), y + radius * MathUtils.sin(a1));
			vertex(x + radius * MathUtils.cos(a2), y + radius * MathUtils.sin(a2));
		}
	}

	public void end() {
		renderer.end();
	}

	public void dispose() {
		renderer.dispose();
	}

	private void vertex(float x, float y) {
		renderer.color(color.r, color.g, color.b, color.a);
		renderer.vertex(x, y, 0);
	}

	/**
	 * Draws what is queued and starts again when the next shape does not fit.
	 */
	private void checkFlush(int newVertices) {
		if (renderer.getMaxVertices() - renderer.getNumVertices() >= newVertices) {
			return;
		}
		renderer.end();
		renderer.begin(projection, GL10.GL_TRIANGLES);
	}
}
