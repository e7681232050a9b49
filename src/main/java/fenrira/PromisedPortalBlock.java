/*
 * Handles a portal block that is 12 pixels tall. When a server player who is off portal cooldown
 * steps on it, the code picks the opposite dimension and asks PortalTemple for the portal centre
 * here, so x and z carry over. It then has PortalTemple make sure a portal exists at the
 * destination and lands the player on nearby grass, or beside the portal if no grass is found.
 */
package fenrira;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A low portal block. Stepping on it sends a player between the overworld and the
 * Promised Land, keeping the portal's x/z position.
 */
public class PromisedPortalBlock extends Block {

    /**
     * Box units are pixels, so 12 of 16 makes a hitbox three quarters of a block tall.
     */
    private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 12, 16);

    public PromisedPortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Acts only for server-side players who are not on portal cooldown. The cooldown keeps the
        // player from bouncing straight back when landing near the destination portal.
        if (!level.isClientSide() && level instanceof ServerLevel serverLevel
                && entity instanceof ServerPlayer player && !player.isOnPortalCooldown()) {
            MinecraftServer server = player.level().getServer();
            if (server != null) {
                boolean inPromisedLand = level.dimension().equals(FenriRa.PROMISED_LAND);
                // Any dimension other than the Promised Land, not only the overworld, sends the
                // player to the Promised Land.
                ServerLevel target = server.getLevel(inPromisedLand ? Level.OVERWORLD : FenriRa.PROMISED_LAND);
                if (target != null) {
                    BlockPos centre = PortalTemple.portalCentre(serverLevel, pos);
                    int x = centre.getX();
                    int z = centre.getZ();
                    int y = PortalTemple.ensurePortal(target, x, PortalTemple.preferredY(target), z);
                    // A result of Integer.MIN_VALUE skips the trip entirely, so no cooldown is
                    // set.
                    if (y != Integer.MIN_VALUE) {
                        player.setPortalCooldown(120);
                        BlockPos surface = PortalTemple.nearestGrass(target, x, y, z);
                        // Fallback spot when no grass is found: with a centre of (100, 64, 200),
                        // the player lands at (102.5, 65, 200.5).
                        double destX = x + 2.5;
                        double destY = y + 1;
                        double destZ = z + 0.5;
                        if (surface != null) {
                            destX = surface.getX() + 0.5;
                            destY = surface.getY() + 1;
                            destZ = surface.getZ() + 0.5;
                        }
                        // The empty set makes all coordinates absolute, and the player keeps their
                        // current yaw and pitch.
                        player.teleportTo(target, destX, destY, destZ, Set.of(),
                                player.getYRot(), player.getXRot(), false);
                        player.setPortalCooldown(120);
                    }
                }
            }
        }
        // Runs for every entity, teleported or not, so the block's normal step behaviour still
        // applies.
        super.stepOn(level, pos, state, entity);
    }
}
