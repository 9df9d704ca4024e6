/*
 * Keeps, for each structure state, the set of packed start chunks that have passed the spacing
 * check, approving new starts first come, first served.
 */
package fallen.structurespacing;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;

/**
 * Tracks approved structure start chunks per {@link ChunkGeneratorStructureState}.
 */
public final class StructureOccupancy {
    /**
     * Weak keys let a discarded structure state and its set be collected without an explicit
     * clear.
     */
    private static final WeakHashMap<ChunkGeneratorStructureState, Set<Long>> BY_STATE = new WeakHashMap<>();

    public static void clearAll() {
        synchronized (BY_STATE) {
            BY_STATE.clear();
        }
    }

    public static boolean tryReserve(
            final ChunkGeneratorStructureState state,
            final int startChunkX,
            final int startChunkZ,
            final double minSpacingBlocks) {
        // Compares in chunk units: 224 blocks gives 14 squared, 196, so a start 10,10 chunks from
        // an approved one passes (200) but 10,9 fails (181).
        double minChunkRadiusSq = (minSpacingBlocks / 16.0) * (minSpacingBlocks / 16.0);
        long packed = ChunkPos.m_45589_(startChunkX, startChunkZ);

        Set<Long> occ;
        // The map lock is held only to fetch the set; the scan then locks the set itself, so
        // different states don't block each other.
        synchronized (BY_STATE) {
            occ = BY_STATE.computeIfAbsent(state, s -> new HashSet<>());
        }
        synchronized (occ) {
            // A start chunk that was already approved stays approved on repeated queries.
            if (occ.contains(packed)) {
                return true;
            }
            for (Long p : occ) {
                int ox = ChunkPos.m_45592_(p);
                int oz = ChunkPos.m_45602_(p);
                double dx = startChunkX - ox;
                double dz = startChunkZ - oz;
                if (dx * dx + dz * dz < minChunkRadiusSq) {
                    return false;
                }
            }
            // Rejected starts are never recorded, so only approved ones constrain later queries.
            occ.add(packed);
        }
        return true;
    }

    private StructureOccupancy() {}
}
