/*
 * Points ConfigManager at a temporary folder, writes a norlato.cfg there with the balance
 * migration flag on and five values, boots the server side, then checks both ContainmentConfig and
 * the rewritten file. The migration turns projector damage 24.0 into 10.0 and cleaned-block points
 * 3 into 1, keeps the automatic damage at 20.0 and the cooldown at 900, and switches its own flag
 * off.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.config.ContainmentConfig;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J2: config/norlato.cfg sets ContainmentConfig, and the one-shot balance migration runs at the start. */
class ConfigTest {
    @Test
    void configFileIsReadAndTheMigrationRunsOnce(@TempDir File dir) throws Exception {
        // The file below is written into this folder, and the boot has to find it there, so this
        // is set before both.
        ConfigManager.configDir = dir;
        File file = new File(dir, "norlato.cfg");
        Files.write(file.toPath(), ("general {\n"
                + "    B:\"Apply 2.8.1 Balance Migration\"=true\n"
                + "    I:\"Reclaimer Cooldown Seconds\"=900\n"
                + "    D:\"Null Projector Damage\"=24.0\n"
                + "    D:\"Automatic Null Projector Damage\"=20.0\n"
                + "    I:\"Evolution Points Removed Per Cleaned Block\"=3\n"
                + "}\n").getBytes(StandardCharsets.UTF_8));

        Loader.boot(Side.SERVER);

        assertEquals(900, ContainmentConfig.reclaimerCooldownSeconds);
        // Untouched old defaults are replaced, a changed value stays.
        assertEquals(10.0D, ContainmentConfig.projectorDamage);
        assertEquals(1, ContainmentConfig.pointsPerCleanedBlock);
        assertEquals(20.0D, ContainmentConfig.autoProjectorDamage);
        // The flag ends false in memory and, as the next lines check, in the saved file, which is
        // what keeps the migration from running again on a later boot.
        assertFalse(ContainmentConfig.applyBalanceMigration281);
        String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(saved.contains("B:\"Apply 2.8.1 Balance Migration\"=false"));
        assertTrue(saved.contains("D:\"Null Projector Damage\"=10.0"));
        assertTrue(saved.contains("D:\"Automatic Null Projector Damage\"=20.0"));
    }
}
