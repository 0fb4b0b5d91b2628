/*
 * Robolectric test of the reading-hint setting. Settings first shows the default hint label, and
 * the PitchSelectDialog opened from that row starts on its first tab. Choosing the second tab
 * stores a preference value at once, confirming closes the dialog and updates the label, and the
 * reopened dialog selects the second tab.
 */
package com.normerex.cat_practice.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.dialog.PitchSelectDialog;
import app.util2.SpManager;

import com.normerex.cat_practice.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reading-hint mode, solfège or note names. */
@RunWith(RobolectricTestRunner.class)
public class ReadingHintTest {

    @Test
    public void choosingNoteNamesIsSavedAndShownInSettings() {
        Host host = new Host();
        MineSteps.openMine(host, "13711110003");
        SettingActivity settings = (SettingActivity) MineSteps.open(host, "layout_setting");
        assertEquals("按唱名提示", settings.tvHint.getText().toString());

        host.tap("rl_hint");
        host.run(1000);
        PitchSelectDialog dialog = (PitchSelectDialog) Host.dialog();
        // The first tab is selected by default, matching the label shown before.
        assertTrue(dialog.firstSelected);
        host.tap("tab_2");
        host.run(1000);
        assertTrue(dialog.secondSelected);
        // The choice is stored as soon as the tab is tapped, before confirm is pressed.
        assertEquals("voice", SpManager.getInstance().getString("readingMusicType", ""));
        host.tap("confirm_button");
        host.run(1000);
        assertFalse(dialog.isShowing());
        assertEquals("按音名提示", settings.tvHint.getText().toString());

        // the choice is the account's: the dialog opened again reads it back
        host.tap("rl_hint");
        host.run(1000);
        assertTrue(((PitchSelectDialog) Host.dialog()).secondSelected);
    }
}
