/*
 * Gives the urn's item form a GeckoLib instance cache and a single controller that returns STOP,
 * so no animation plays. It also supplies a render provider that builds an item renderer from the
 * id-named model the first time one is asked for.
 */
package fenrira;

import com.geckolib.animatable.GeoItem;
import com.geckolib.animatable.client.GeoRenderProvider;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.object.PlayState;
import com.geckolib.renderer.GeoItemRenderer;
import com.geckolib.util.GeckoLibUtil;

import java.util.function.Consumer;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Item form of the urns — a GeckoLib item rendered with the same per-urn model and texture as the
 * placed block entity.
 */
public class UrnBlockItem extends BlockItem implements GeoItem {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /** Model/texture base name. */
    private final String id;

    public UrnBlockItem(Block block, Item.Properties properties, String id) {
        super(block, properties);
        // The id is kept only to name the UrnGeoModel resources, so it must match the block/ model
        // and animation paths and the textures/block/ texture path.
        this.id = id;
    }

    // A single controller that never plays anything.
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>("idle", state -> PlayState.STOP));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private GeoItemRenderer<UrnBlockItem> renderer;

            @Override
            public GeoItemRenderer<?> getGeoItemRenderer() {
                // Built on the first request and reused afterwards, so each provider makes one
                // renderer and one model.
                if (renderer == null) {
                    renderer = new GeoItemRenderer<>(new UrnGeoModel<>(id));
                }
                return renderer;
            }
        });
    }
}
