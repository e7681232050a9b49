/*
 * Item that throws a mud ball projectile when used. The entity is spawned on the server only,
 * while one item is used up on both sides.
 */
package fenrira;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A mud ball: using it throws one as a {@link ThrownMudBall}.
 */
public class MudBallItem extends Item {

    public MudBallItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client creates no entity; the server spawns one and aims it from the player's pitch
        // and yaw with speed 1.5 and inaccuracy 1.0.
        if (level instanceof ServerLevel serverLevel) {
            Projectile.spawnProjectile(new ThrownMudBall(serverLevel, player, stack), serverLevel, stack,
                    ball -> ball.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F));
        }
        // consume leaves the stack as it is for a player with infinite materials, such as one in
        // creative mode.
        stack.consume(1, player);
        return InteractionResult.SUCCESS;
    }
}
