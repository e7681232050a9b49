// Stand-in for Minecraft's InteractionResult: only what fenrira calls.
package net.minecraft.world;

public interface InteractionResult {
    Success SUCCESS = new Success("SUCCESS");
    Success SUCCESS_SERVER = new Success("SUCCESS_SERVER");
    Success CONSUME = new Success("CONSUME");
    Fail FAIL = new Fail();
    Pass PASS = new Pass();
    TryEmptyHandInteraction TRY_WITH_EMPTY_HAND = new TryEmptyHandInteraction();

    /**
     * Carries only a name; Minecraft's Success also holds a swing source and item context, telling
     * SUCCESS, SUCCESS_SERVER and CONSUME apart.
     */
    final class Success implements InteractionResult {
        private final String name;

        private Success(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    final class Fail implements InteractionResult {
        private Fail() {
        }

        @Override
        public String toString() {
            return "FAIL";
        }
    }

    final class Pass implements InteractionResult {
        private Pass() {
        }

        @Override
        public String toString() {
            return "PASS";
        }
    }

    final class TryEmptyHandInteraction implements InteractionResult {
        private TryEmptyHandInteraction() {
        }

        @Override
        public String toString() {
            return "TRY_WITH_EMPTY_HAND";
        }
    }
}
