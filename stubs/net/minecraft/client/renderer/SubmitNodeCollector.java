// Stand-in for Minecraft's SubmitNodeCollector: only what fenrira calls. Nothing is drawn; every
// submission is kept in a list (custom geometry with its vertices, already transformed by the pose).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class SubmitNodeCollector {
    @FunctionalInterface
    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer consumer);
    }

    /** One vertex as handed to the consumer; position and normal are in the submitting pose's space. */
    public static final class Vertex {
        public float x, y, z, u, v, nx, ny, nz;
        public int color, overlay, light;
    }

    /** kind is "geometry", "model" or "item"; subject is the model or item stack, if any. */
    public record Submission(String kind, RenderType renderType, Matrix4f pose, Object subject, int light,
            List<Vertex> vertices) {
    }

    public final List<Submission> submissions = new ArrayList<>();

    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        Recorder recorder = new Recorder();
        // The renderer runs at once with the current pose in this stub; Minecraft keeps it and
        // calls it later, while the frame is drawn.
        renderer.render(poseStack.last(), recorder);
        submissions.add(new Submission("geometry", renderType, new Matrix4f(poseStack.last().pose()), null, 0,
                List.copyOf(recorder.vertices)));
    }

    public void submitModel(Model<?> model, PoseStack poseStack, RenderType renderType, int light) {
        submissions.add(new Submission("model", renderType, new Matrix4f(poseStack.last().pose()), model, light,
                List.of()));
    }

    public void submitItem(ItemStack stack, PoseStack poseStack, int light) {
        submissions.add(new Submission("item", null, new Matrix4f(poseStack.last().pose()), stack, light,
                List.of()));
    }

    public int vertexCount() {
        return submissions.stream().mapToInt(s -> s.vertices().size()).sum();
    }

    private static final class Recorder implements VertexConsumer {
        final List<Vertex> vertices = new ArrayList<>();

        private Vertex current() {
            if (vertices.isEmpty()) {
                throw new IllegalStateException("no vertex started");
            }
            return vertices.get(vertices.size() - 1);
        }

        @Override
        public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
            Vector3f p = pose.pose().transformPosition(x, y, z, new Vector3f());
            Vertex v = new Vertex();
            v.x = p.x;
            v.y = p.y;
            v.z = p.z;
            vertices.add(v);
            return this;
        }

        @Override
        public VertexConsumer setColor(int argb) {
            current().color = argb;
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            Vertex c = current();
            c.u = u;
            c.v = v;
            return this;
        }

        @Override
        public VertexConsumer setOverlay(int overlay) {
            current().overlay = overlay;
            return this;
        }

        @Override
        public VertexConsumer setLight(int light) {
            current().light = light;
            return this;
        }

        @Override
        public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
            Vector3f n = pose.normal().transform(new Vector3f(x, y, z));
            if (n.lengthSquared() > 0) {
                n.normalize();
            }
            Vertex c = current();
            c.nx = n.x;
            c.ny = n.y;
            c.nz = n.z;
            return this;
        }
    }
}
