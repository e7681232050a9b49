/*
 * Adds a hoe-based tool that, when it breaks a leaf, plant or vine block, also breaks every such
 * block in a cube around it. mineBlock first lets the hoe do its usual work, then on the server
 * scans the cube and breaks each clearable block with drops. It charges extra durability in
 * proportion to how many blocks went. isClearable decides which blocks count, both for the block
 * first broken and for its neighbours.
 */
package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.VegetationBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockState;

public class ScytheItem extends HoeItem {

    /**
     * Half the side of the cleared cube: radius 1 covers 3×3×3 = 27 positions, 26 besides the
     * block just mined.
     */
    private final int radius;

    public ScytheItem(ToolMaterial material,
                      int radius,
                      float attackDamage,
                      float attackSpeed,
                      Item.Properties properties) {
        super(material, attackDamage, attackSpeed, properties);
        this.radius = radius;
    }

    @Override
    public boolean mineBlock(ItemStack stack,
                             Level level,
                             BlockState state,
                             BlockPos pos,
                             LivingEntity miningEntity) {
        // Runs the usual hoe handling first, and its return value is passed back unchanged.
        boolean result = super.mineBlock(stack, level, state, pos, miningEntity);
        // Works only on the server, and only when the block actually mined is itself clearable.
        if (!level.isClientSide() && isClearable(state)) {
            int cleared = 0;
            for (BlockPos nearby : BlockPos.betweenClosed(
                    pos.offset(-this.radius, -this.radius, -this.radius),
                    pos.offset(this.radius, this.radius, this.radius))) {
                // The mined position is skipped since it is already broken. immutable() is needed
                // because betweenClosed reuses one mutable position. Only breaks that succeed are
                // counted.
                if (!nearby.equals(pos)
                        && isClearable(level.getBlockState(nearby))
                        && level.destroyBlock(nearby.immutable(), true, miningEntity, 512)) {
                    cleared++;
                }
            }
            if (cleared > 0) {
                // Extra wear is the cleared count divided by 4, rounded up: 1 to 4 blocks cost 1,
                // and 5 cost 2.
                stack.hurtAndBreak((cleared + 3) / 4, miningEntity, EquipmentSlot.MAINHAND);
            }
        }
        return result;
    }

    private static boolean isClearable(BlockState state) {
        Block block = state.getBlock();
        return state.is(BlockTags.LEAVES)
                || block instanceof VegetationBlock
                || block instanceof VineBlock
                || block instanceof SugarCaneBlock
                || block instanceof WisteriaVineBlock;
    }
}
