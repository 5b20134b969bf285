/*
 * Bit flags for collision filtering: each CATEGORY is one bit and each MASK ORs the categories its
 * kind may touch, so players skip players and bounds skip bounds.
 */
package com.renlavel.funnyconstruction.game.gameplay;

public final class MC {
    public static final short CATEGORY_PLAYER = 0x0001;  // 0000000000000001 in binary
    public static final short CATEGORY_BOUNDS = 0x0002;// 0000000000000010 in binary
    public static final short CATEGORY_BOX = 0x00004; // 0000000000000100

    public static final short MASK_PLAYER = CATEGORY_BOUNDS | CATEGORY_BOX;
    public static final short MASK_BOUNDS = CATEGORY_PLAYER | CATEGORY_BOX;
    public static final short MASK_BOX = CATEGORY_PLAYER | CATEGORY_BOUNDS | CATEGORY_BOX;
}
