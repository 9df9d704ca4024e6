// Stand-in for Minecraft's ChunkPos.
package net.minecraft.world.level;

public class ChunkPos {
    public final int f_45578_;
    public final int f_45579_;

    public ChunkPos(final int x, final int z) {
        f_45578_ = x;
        f_45579_ = z;
    }

    public static long m_45589_(final int x, final int z) {
        return (x & 0xFFFFFFFFL) | ((long) z << 32);
    }

    public static int m_45592_(final long packed) {
        return (int) packed;
    }

    public static int m_45602_(final long packed) {
        return (int) (packed >>> 32);
    }
}
