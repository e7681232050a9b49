package fenrira;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.transfer.energy.SimpleEnergyHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.fluid.FluidStacksResourceHandler;

/**
 * What an urn holds: 9 item slots, a fluid tank and an energy buffer. A block entity's own storage
 * and a shadow gem's channel store have the same shape, so an urn can switch between them.
 *
 * Every change to the items, fluid or energy runs the {@code onChanged} callback so the owner can
 * mark itself dirty.
 */
public class UrnStore {

    /**
     * Also the urn's container size and the dispenser-menu grid, so the three must agree.
     */
    public static final int SLOTS = 9;

    /** 16 buckets. */
    public static final int FLUID_CAPACITY = 16_000;

    /** Energy capacity. */
    public static final int ENERGY_CAPACITY = 100_000;

    private final Runnable onChanged;
    private final SimpleContainer items;
    private final FluidStacksResourceHandler fluid;
    private final SimpleEnergyHandler energy;

    public UrnStore(Runnable onChanged) {
        this.onChanged = onChanged;
        // Routes every item change through onChanged, since SimpleContainer calls setChanged after
        // its own mutators.
        this.items = new SimpleContainer(SLOTS) {
            @Override
            public void setChanged() {
                onChanged.run();
            }
        };
        // One tank, index 0, holding up to FLUID_CAPACITY.
        this.fluid = new FluidStacksResourceHandler(1, FLUID_CAPACITY) {
            @Override
            protected void onContentsChanged(int slot, FluidStack previous) {
                onChanged.run();
            }
        };
        this.energy = new SimpleEnergyHandler(ENERGY_CAPACITY) {
            @Override
            protected void onEnergyChanged(int previous) {
                onChanged.run();
            }
        };
    }

    public SimpleContainer items() {
        return items;
    }

    /** Single tank. */
    public FluidStacksResourceHandler fluid() {
        return fluid;
    }

    public SimpleEnergyHandler energy() {
        return energy;
    }

    // --- snapshots, for block entities (NBT below) and channel records (codecs around these) ---

    public ItemContainerContents contents() {
        // Collects all nine slots, empty ones included, so slot positions survive the round trip.
        List<ItemStack> stacks = new ArrayList<>(SLOTS);
        for (int i = 0; i < SLOTS; i++) {
            stacks.add(items.getItem(i));
        }
        return ItemContainerContents.fromItems(stacks);
    }

    public FluidStack fluidStack() {
        // The handler has exactly one slot, so index 0 is the whole tank.
        return fluid.copyToList().get(0);
    }

    public int energyAmount() {
        return energy.getAmountAsInt();
    }

    /** Replaces the whole store from a snapshot. */
    public void load(ItemContainerContents contents, FluidStack fluidStack, int energyAmount) {
        // Pads to nine empty stacks first, so slots the snapshot lacks are cleared rather than
        // left with old items.
        NonNullList<ItemStack> slotList = NonNullList.withSize(SLOTS, ItemStack.EMPTY);
        contents.copyInto(slotList);
        for (int i = 0; i < SLOTS; i++) {
            // Each setItem runs onChanged, so loading marks the owner dirty.
            items.setItem(i, slotList.get(i));
        }
        // Tank and energy are overwritten, not merged.
        fluid.set(0, FluidResource.of(fluidStack), fluidStack.getAmount());
        energy.set(energyAmount);
    }

    // --- block-entity persistence ---

    public void serialize(ValueOutput output) {
        // Keys must match those read back in deserialize.
        output.store("Items", ItemContainerContents.CODEC, contents());
        output.store("Fluid", FluidStack.OPTIONAL_CODEC, fluidStack());
        output.putInt("Energy", energyAmount());
    }

    public void deserialize(ValueInput input) {
        // Absent keys fall back to empty or zero.
        load(input.read("Items", ItemContainerContents.CODEC).orElse(ItemContainerContents.EMPTY),
                input.read("Fluid", FluidStack.OPTIONAL_CODEC).orElse(FluidStack.EMPTY),
                input.getIntOr("Energy", 0));
    }
}
