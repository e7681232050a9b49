/*
 * Hooks client-only rendering for the two staff items into the mod event bus. init adds two
 * listeners. The first registers one IClientItemExtensions per staff, supplying a custom arm pose
 * and a first-person hand transform. The second registers an avatar render-state modifier that
 * hands each entity and its render state to both staff animation classes. Both listeners read
 * ModItems.SHADOW_STAFF and PEARL_STAFF through .get(), so ModItems.register() must have assigned
 * those fields before the client extensions event fires.
 */
package fenrira;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.renderstate.AvatarRenderStateModifier;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;

/**
 * Client-side item extensions -- held-item arm pose and first-person transform for the staffs.
 * Kept out of ModItems, which is also loaded on the server.
 */
public final class ModItemsClient {
    private ModItemsClient() {
    }

    public static void init(IEventBus modBus) {
        modBus.addListener(ModItemsClient::onRegisterClientExtensions);
        modBus.addListener(ModItemsClient::onRegisterRenderStateModifiers);
    }

    private static void onRegisterClientExtensions(RegisterClientExtensionsEvent event) {
        event.registerItem(new IClientItemExtensions() {
            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entity, InteractionHand hand,
                    ItemStack stack) {
                // The same pose is returned whatever the entity, hand or stack, so an off-hand
                // staff also uses the grip pose.
                return StaffGripArmPose.GRIP.getValue();
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player,
                    HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess,
                    float swingProcess) {
                // The boolean is passed through unchanged; NeoForge treats true as the transform
                // having been applied. itemInHand and swingProcess are not forwarded.
                return ShadowStaffClientAnim.applyFirstPerson(poseStack, player, arm, partialTick,
                        equipProcess);
            }
        }, ModItems.SHADOW_STAFF.get());

        event.registerItem(new IClientItemExtensions() {
            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entity, InteractionHand hand,
                    ItemStack stack) {
                // Pearl staff uses its own grip pose, again regardless of hand or entity.
                return PearlGripArmPose.GRIP.getValue();
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player,
                    HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess,
                    float swingProcess) {
                return PearlStaffClientAnim.applyFirstPerson(poseStack, player, arm, partialTick,
                        equipProcess);
            }
        }, ModItems.PEARL_STAFF.get());
    }

    private static void onRegisterRenderStateModifiers(RegisterRenderStateModifiersEvent event) {
        event.registerAvatarEntityModifier(new AvatarRenderStateModifier() {
            @Override
            public <T extends Avatar & ClientAvatarEntity> void accept(T entity,
                    AvatarRenderState state) {
                // Runs for each avatar with the same entity and state, shadow staff extraction
                // first and pearl staff second.
                ShadowStaffClientAnim.extract(entity, state);
                PearlStaffClientAnim.extract(entity, state);
            }
        });
    }
}
