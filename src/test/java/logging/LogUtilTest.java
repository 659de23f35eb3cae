package logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import logger.FilePrinter;
import logger.PrinterConfig;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearPrinters() {
        // Printers are static, so a file printer left behind would write every later test's logs.
        Logger2.clearPrinters();
    }

    @Test
    public void theFilePrinterWritesTheDaysFileAndClearLogDropsOnlyOldFiles() throws Exception {
        Logger2.init(context);
        Logger2.addPrinter(new FilePrinter(PrinterConfig.builder().setTag("ECloudLog").build()));
        LogUtil.error("upload failed");

        File dir = FilePrinter.getLogDir(context);
        File[] files = dir.listFiles();
        // The log dir held nothing before, so its one file is the day's file.
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("E/ECloudLog: upload failed"));

        File old = new File(dir, "2020-01-01.log");
        assertTrue(old.createNewFile());
        // Dated KEEP_DAYS + 1 days back at 86,400,000 ms per day. The 24L keeps the product in
        // long, and clearLog goes by modification time.
        assertTrue(old.setLastModified(System.currentTimeMillis() - (LogUtil.KEEP_DAYS + 1) * 24L * 3600 * 1000));

        // The count returned is the number of deleted files: only the old one.
        assertEquals(1, LogUtil.clearLog(context));
        assertFalse(old.exists());
        assertTrue(files[0].exists());
    }
}
