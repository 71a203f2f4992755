/*
 * Checks that the map screen opened from the speedometer's menu marks the fix given before it
 * opened, then follows a new one. The map fragment's view is a TextView listing each marker and
 * the camera target, so the assertions read it as text.
 */
package com.brararen.digitalspeedometer.speedometer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Test
    public void mapMarksTheLastFixThenFollowsNewOnes() throws Exception {
        Activity a = SpeedoTest.speedo();
        Drive.fix(a, 52.52, 13.405, 10);
        SpeedoTest.menu(a, R.id.map);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(map_show.class.getName(), next.getComponent().getClassName());
        Activity map = Drive.open(next);
        // Runs the callback that getMapAsync posted; until then map_show has no map and places
        // nothing.
        SpeedoTest.idle(0);
        TextView shown = (TextView) map.getFragmentManager().findFragmentById(R.id.map).getView();
        assertEquals("You are here: 52.52, 13.405\nCamera: 52.52, 13.405", shown.getText().toString());

        // The marker is moved rather than added, so the text still holds one marker line.
        Drive.fix(map, 48.8566, 2.3522, 10);
        assertEquals("You are here: 48.8566, 2.3522\nCamera: 48.8566, 2.3522", shown.getText().toString());
    }
}
