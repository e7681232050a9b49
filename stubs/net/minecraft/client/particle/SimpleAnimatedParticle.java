// Stand-in for Minecraft's SimpleAnimatedParticle (SingleQuadParticle folded in): only what fenrira uses.
// A camera-facing sprite that steps through its sprite set by age and fades out over its second half.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;

public abstract class SimpleAnimatedParticle extends Particle {
    protected final SpriteSet sprites;
    protected Identifier sprite;
    protected float quadSize = 0.2F;
    protected float roll;
    protected float oRoll;
    protected float rCol = 1.0F;
    protected float gCol = 1.0F;
    protected float bCol = 1.0F;
    protected float alpha = 1.0F;
    private float fadeR;
    private float fadeG;
    private float fadeB;
    private boolean hasFade;

    protected SimpleAnimatedParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites,
            float gravity) {
        super(level, x, y, z);
        this.sprites = sprites;
        this.gravity = gravity;
    }

    public void setColor(int rgb) {
        rCol = ((rgb >> 16) & 0xFF) / 255.0F;
        gCol = ((rgb >> 8) & 0xFF) / 255.0F;
        bCol = (rgb & 0xFF) / 255.0F;
    }

    public void setFadeColor(int rgb) {
        fadeR = ((rgb >> 16) & 0xFF) / 255.0F;
        fadeG = ((rgb >> 8) & 0xFF) / 255.0F;
        fadeB = (rgb & 0xFF) / 255.0F;
        hasFade = true;
    }

    public void setSpriteFromAge(SpriteSet sprites) {
        if (isAlive()) {
            sprite = sprites.get(age, lifetime);
        }
    }

    public float getQuadSize(float partialTick) {
        return quadSize;
    }

    @Override
    public void tick() {
        super.tick();
        setSpriteFromAge(sprites);
        int half = lifetime / 2;
        if (age > half) {
            // Alpha reaches zero at the end of the lifetime here; Minecraft divides by the whole
            // lifetime, so its alpha ends near one half.
            alpha = Math.max(0.0F, 1.0F - (float) (age - half) / Math.max(1, lifetime - half));
            if (hasFade) {
                rCol += (fadeR - rCol) * 0.2F;
                gCol += (fadeG - gCol) * 0.2F;
                bCol += (fadeB - bCol) * 0.2F;
            }
        }
    }
}
