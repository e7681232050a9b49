package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Extra oxygen drain underwater in the Sky-Sea — without an Aquatic Charm equipped, the player's air supply
 * drains faster the deeper they are. Less than 4 blocks of water above the eyes is unaffected; every 10
 * ticks each full multiple of 4 blocks of depth takes 10 extra air off the supply. Once the supply would
 * fall to -20 or below it is reset to 0 and drowning damage is dealt.
 *
 * <p>Creative and spectator players bypass the mechanic.
 */
public final class SkyseaBreathHandler {

    /** Blocks of water depth per drain step. */
    private static final int BLOCKS_PER_EXTRA_DRAIN = 4;
    /** Cap on the depth scan — anything deeper counts as this depth. */
    private static final int MAX_SCAN = 32;
    /** Ticks between checks; also the air taken per drain step. */
    private static final int INTERVAL = 10;

    private SkyseaBreathHandler() {
    }

    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Runs on every tenth tick only. A player at depth loses drain every 10 ticks on top of
        // vanilla's normal air loss.
        if (player.tickCount % INTERVAL != 0) return;
        // Server side only, so air and damage change once per check. The ServerLevel cast below
        // relies on this.
        if (player.level().isClientSide()) return;
        if (player.isCreative() || player.isSpectator()) return;
        if (player.level().dimension() != FenriRa.PROMISED_LAND) return;
        if (!player.isUnderWater()) return;

        var biomeHolder = player.level().getBiome(player.blockPosition());
        // The biome is taken at the player's block position, not at the eyes.
        if (!biomeHolder.is(FenriRa.SKYSEA_BIOME) && !biomeHolder.is(FenriRa.SKYBEACH_BIOME)) return;

        if (hasAquaticCharm(player)) return;

        // Depth 3 gives 0 multiples and no drain. Depth 9 gives 2 multiples, so 20 air per check.
        // The 32-block cap limits drain to 80.
        int depth = depthBelowSurface(player);
        int multiples = depth / BLOCKS_PER_EXTRA_DRAIN;
        int drain = multiples * INTERVAL;
        if (drain <= 0) return;

        // Air 15 minus drain 40 is −25, which crosses −20. The supply resets to 0 and 2 damage is
        // dealt.
        int next = player.getAirSupply() - drain;
        if (next <= -20) {
            // Past vanilla's drowning threshold — zero the supply, then deal a 1-heart tick.
            player.setAirSupply(0);
            player.hurtServer((ServerLevel) player.level(),
                    player.damageSources().drown(), 2.0F);
        } else {
            player.setAirSupply(next);
        }
    }

    /**
     * Counts how many consecutive blocks of water sit stacked above (and including) the player's
     * eye position. Stops at the first non-water block or after {@link #MAX_SCAN} iterations.
     */
    private static int depthBelowSurface(Player player) {
        // Starts at the block holding the eyes. Since isUnderWater passed, depth is usually at
        // least 1.
        BlockPos.MutableBlockPos cursor = BlockPos.containing(player.getEyePosition()).mutable();
        int depth = 0;
        // The MAX_SCAN bound keeps the loop finite over very tall water columns.
        while (depth < MAX_SCAN && player.level().getFluidState(cursor).is(FluidTags.WATER)) {
            depth++;
            cursor.move(0, 1, 0);
        }
        return depth;
    }

    /** True when the player wears an Aquatic Charm in the chest slot or, with Curios loaded, as an accessory. */
    private static boolean hasAquaticCharm(Player player) {
        if (player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.AQUATIC_CHARM.get())) return true;
        // CuriosCompat is only reached when Curios is loaded.
        if (FenriRa.CURIOS_LOADED) {
            return CuriosCompat.isWorn(player, ModItems.AQUATIC_CHARM.get());
        }
        return false;
    }
}
