// Stand-in for Minecraft's Model: only what fenrira calls.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

public abstract class Model<S> {
    protected final ModelPart root;
    private final List<ModelPart> allParts;

    protected Model(ModelPart root) {
        this.root = root;
        this.allParts = root.getAllParts();
    }

    public final ModelPart root() {
        return root;
    }

    /** Puts every part back to its baked pose; subclasses animate from there. */
    public void setupAnim(S state) {
        allParts.forEach(ModelPart::resetPose);
    }
}
