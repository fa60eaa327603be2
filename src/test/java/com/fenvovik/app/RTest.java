/*
 * Runs aapt to regenerate R.java under target, then checks that each field of each nested class of
 * the compiled R appears in that file with the same id.
 */
package com.fenvovik.app;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.file.*;
import org.junit.Test;

public class RTest {
  @Test
  public void aaptGivesEachResourceTheIdInR() throws Exception {
    Path written = Path.of("target", BuildConfig.APPLICATION_ID.replace('.', '/'), "R.java");
    // Deleting the old copy first keeps a stale file from passing the test if aapt writes nothing.
    Files.deleteIfExists(written);
    Process aapt = new ProcessBuilder("aapt", "package", "-m", "-J", "target",
        "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res").inheritIO().start();
    assertEquals(0, aapt.waitFor());
    String r = Files.readString(written);
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // A field icon holding 0x7f020000 gives " icon=0x7f020000;", with the id zero-padded to
        // eight hex digits.
        String id = String.format(" %s=0x%08x;", field.getName(), field.getInt(null));
        assertTrue(id, r.contains(id));
      }
    }
  }
}
