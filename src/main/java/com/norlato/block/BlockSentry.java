package com.norlato.block;

/**
 * Sentry block of one tier. BlockContainmentMachine does all sentry work through the machine type
 * (ammo loading, the sentry screen, drops and the tile), so this only hands the type on.
 */
public class BlockSentry extends BlockContainmentMachine {
    public BlockSentry(MachineType type) {
        super(type);
    }
}
