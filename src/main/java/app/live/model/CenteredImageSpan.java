/*
 * Image span that centres its drawable vertically in the text line: getSize stretches the line
 * metrics to the drawable's height and reports its width, and draw shifts the canvas down by half
 * the leftover line space.
 */
package app.live.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

  public CenteredImageSpan(Drawable drawable) {
    super(drawable);
  }

  @Override
  public void draw(final Canvas canvas, final CharSequence text,
                   final int start, final int end, final float x,
                   final int top, final int y, final int bottom, final Paint paint) {
    // image to draw
    Drawable b = getDrawable();
    // Example: top 0, bottom 60 and an image 40 high give an offset of (60 - 0 - 40) / 2 + 0 = 10
    // pixels.
    int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
    canvas.save();
    canvas.translate(x, transY);
    b.draw(canvas);
    canvas.restore();

  }

  /**
   * 返回图片宽度，并调整行高让图片相对文本垂直居中
   */
  @Override
  public int getSize(Paint paint, CharSequence text,
                     int start, int end,
                     Paint.FontMetricsInt fm) {
    Drawable d = getDrawable();
    Rect rect = d.getBounds();

    if (fm != null) {
      Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
      int fontHeight = fmPaint.bottom - fmPaint.top;
      int drHeight = rect.bottom - rect.top;

      // Example: an image 40 high and a font 32 high give top 12 and bottom 28, so ascent becomes
      // -28 and descent 12, a 40 pixel span.
      int top = drHeight / 2 - fontHeight / 4;
      int bottom = drHeight / 2 + fontHeight / 4;

      fm.ascent = -bottom;
      fm.top = fm.ascent;
      fm.descent = top;
      fm.bottom = top;
    }

    return rect.right;
  }
}
