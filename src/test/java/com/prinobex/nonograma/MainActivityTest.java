package com.prinobex.nonograma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithItsFiveButtonsAndTheVideoButtonHidden() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        for (int id : new int[]{R.id.ibStart, R.id.continuar, R.id.estadisticas, R.id.instrucciones, R.id.otros}) {
            assertTrue(home.findViewById(id).isShown());
        }
        assertTrue(!home.findViewById(R.id.continuar).isEnabled());
        assertEquals(View.GONE, home.findViewById(R.id.show_video).getVisibility());
    }
}
