// Stand-in for the particle animation library me.wangyuwei.particleview, which no registry here
// serves: a dot grows in the middle of the view for a second and a half, then the listener that
// is set at that moment is called.
package me.wangyuwei.particleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ParticleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private ParticleAnimListener listener;

    public ParticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setOnParticleAnimListener(ParticleAnimListener listener) {
        this.listener = listener;
    }

    public void startAnim() {
        progress = 0f;
        post(new Runnable() {
            public void run() {
                progress += 1f / 30;
                invalidate();
                if (progress < 1f) {
                    postDelayed(this, 50);
                } else if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, progress * Math.min(getWidth(), getHeight()) / 4f, paint);
    }

    public interface ParticleAnimListener {
        void onAnimationEnd();
    }
}
