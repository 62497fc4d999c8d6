/*
 * Robolectric tests of small drawable, animation and app helpers, each building its own inputs.
 * They check that ScopedProvider computes its value once and rejects a re-entrant call that stores
 * a different one, and that the ARGB and path-data evaluators blend between their ends. They also
 * check that a wrapped drawable state yields fresh wrappers that forward invalidation and draw,
 * that one helper is kept per application context, and that the availability notification channel
 * is found after it is registered.
 */
package drawable.anim;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import compat.DeviceUtils;
import compat.InstanceProvider;
import di.ScopedProvider;
import path.PathNode;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {
    @Test
    public void scopedProviderCachesNullAndRejectsReentrantDifferentValue() {
        // A one-element array lets the lambdas change the count, because captured locals must be
        // effectively final.
        int[] calls = {0};
        ScopedProvider once = new ScopedProvider(() -> {
            calls[0]++;
            return null;
        });
        assertNull(once.get());
        assertNull(once.get());
        // The supplier ran once even though null was returned, so null counts as a cached value
        // and is not recomputed.
        assertEquals(1, calls[0]);

        // The array lets the supplier reach its own provider before the constructor returns.
        ScopedProvider[] self = new ScopedProvider[1];
        self[0] = new ScopedProvider(() -> {
            // calls[0] is 1 here, so the outer call gets n = 1 and re-enters. The inner call gets
            // n = 2 and returns "v2", then the outer call returns "v1", and that mismatch throws.
            int n = calls[0]++;
            if (n == 1) {
                self[0].get(); // re-enters and stores "v2"
            }
            return "v" + n;
        });
        assertThrows(IllegalStateException.class, self[0]::get);
    }

    @Test
    public void argbBlendsInLinearLightAndKeepsEnds() {
        int start = 0x80123456, end = 0xFF89ABCD;
        // Black to white at 0.5 gives 0xBA rather than the 0x80 an sRGB average would give,
        // because the channels are mixed in linear light and converted back.
        assertEquals(0xFFBABABA, ArgbEvaluator.INSTANCE.evaluate(0.5F, 0xFF000000, 0xFFFFFFFF));
        // At fraction 0 or 1 the exact input comes back, alpha 0x80 included, with no rounding
        // through linear light.
        assertEquals(start, ArgbEvaluator.INSTANCE.evaluate(0F, start, end));
        assertEquals(end, ArgbEvaluator.INSTANCE.evaluate(1F, start, end));
    }

    @Test
    public void pathDataBlendsPointsAndRefusesOtherShapes() {
        PathNode[] start = {new PathNode('M', new float[]{10F, 0F})};
        PathNode[] end = {new PathNode('M', new float[]{20F, 4F})};
        PathDataEvaluator evaluator = new PathDataEvaluator();
        // At 0.25 each point moves a quarter of the way: 10 + 0.25 * 10 = 12.5 and 0 + 0.25 * 4 =
        // 1.
        PathNode[] mid = (PathNode[]) evaluator.evaluate(0.25F, start, end);
        assertArrayEquals(new float[]{12.5F, 1F}, mid[0].points, 0F);
        // The result is a new array, and the start nodes keep their points.
        assertEquals(10F, start[0].points[0], 0F);
        PathNode[] otherType = {new PathNode('L', new float[]{20F, 4F})};
        PathNode[] otherLength = {new PathNode('M', new float[]{20F})};
        // The nodes must match in command letter and in point count, or the evaluator throws.
        assertThrows(IllegalArgumentException.class, () -> evaluator.evaluate(0.5F, start, otherType));
        assertThrows(IllegalArgumentException.class, () -> evaluator.evaluate(0.5F, start, otherLength));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wrappedStateMakesFreshWrapperThatDrawsAtItsBoundsAndInnerCallsBack() {
        WrappedDrawableState state = new WrappedDrawableState(new ColorDrawable(0xFF00FF00).getConstantState());
        WrappedDrawable first = (WrappedDrawable) state.newDrawable();
        assertNotSame(first, state.newDrawable());
        Drawable[] invalidated = new Drawable[1];
        first.setCallback(new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) {
                invalidated[0] = who;
            }

            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });
        // An invalidation of the inner drawable reaches the wrapper's callback with the wrapper
        // itself as the source.
        first.drawable.invalidateSelf();
        assertSame(first, invalidated[0]);

        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The bounds cover the whole 8x8 bitmap, so the centre pixel must hold the inner colour.
        first.setBounds(0, 0, 8, 8);
        first.draw(new Canvas(bitmap));
        assertEquals(0xFF00FF00, bitmap.getPixel(4, 4));
    }

    @Test
    public void getHelperKeepsOneHelperOnApplicationContext() {
        Application app = RuntimeEnvironment.getApplication();
        ContextWrapper shortLived = new ContextWrapper(app);
        // A short-lived wrapper context still yields a helper holding the application, and every
        // context of that application yields the same helper.
        assertSame(app, InstanceProvider.getHelper(shortLived).context);
        assertSame(InstanceProvider.getHelper(shortLived), InstanceProvider.getHelper(app));
    }

    @Test
    public void availabilityChannelIsFoundOnceRegistered() {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The lookup gives null until the channel is registered, then finds it with the name it
        // was created with.
        assertNull(DeviceUtils.getAvailabilityChannel(nm));
        nm.createNotificationChannel(DeviceUtils.createAvailabilityChannel("Updates"));
        assertEquals("Updates", DeviceUtils.getAvailabilityChannel(nm).getName().toString());
    }
}
