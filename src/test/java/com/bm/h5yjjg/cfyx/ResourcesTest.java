/*
 * Robolectric tests check the generated R constants against the packaged resources. Each constant
 * must resolve to an entry of matching type and name, and the manifest's label, icon and theme
 * must point at the expected resources. Strings, colours, a dialog style, layouts, drawables and
 * two raw files must all load. Every test reads through the one Application and its Resources held
 * by the test instance.
 */
package com.bm.h5yjjg.cfyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyIdOfRNamesItsOwnResource() throws Exception {
        // Each nested class of R is one resource type, and its simple name must equal the type
        // name reported by Resources.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
                // Dots in resource entry names become underscores in R field names, so an entry
                // "a.b" must map to field a_b.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void applicationStartsFromItsManifest() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.drawable.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void valuesResolve() throws Exception {
        for (Field field : R.string.class.getFields()) {
            assertFalse(field.getName(), res.getString(field.getInt(null)).isEmpty());
        }
        for (Field field : R.color.class.getFields()) {
            String name = field.getName();
            if (name.matches("jz_color_\\p{XDigit}{6}")) {
                // substring(9) drops the "jz_color_" prefix, leaving six hex digits. OR-ing
                // 0xFF000000 adds full alpha, because getColor returns ARGB, so "00ff00" must
                // resolve to 0xFF00FF00.
                int code = 0xFF000000 | Integer.parseInt(name.substring(9), 16);
                assertEquals(name, code, res.getColor(field.getInt(null), null));
            }
        }
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.JzSDKUnionDialog, true);
        // The default is false, so a style that lacks the attribute fails too.
        assertTrue(theme.obtainStyledAttributes(new int[] {android.R.attr.windowIsFloating}).getBoolean(0, false));
    }

    @Test
    public void layoutsInflateDrawablesLoadRawFilesRead() throws Exception {
        FrameLayout parent = new FrameLayout(app);
        for (Field field : R.layout.class.getFields()) {
            LayoutInflater.from(app).inflate(field.getInt(null), parent, true);
        }
        // This holds only if every layout adds exactly one top-level view to parent.
        assertEquals(R.layout.class.getFields().length, parent.getChildCount());
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
        }
        assertEquals("official", readLine(R.raw.jz_channel));
        assertEquals("1.0", readLine(R.raw.jz_union_version));
    }

    /**
     * Only the first line is returned, and that is null for an empty file.
     */
    private String readLine(int id) throws Exception {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(res.openRawResource(id)))) {
            return reader.readLine();
        }
    }
}
