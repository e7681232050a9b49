// Stand-in for Minecraft's GoalSelector: goals run in priority order each tick, sharing MOVE/LOOK flags.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locks = new EnumMap<>(Goal.Flag.class);

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    /** Lower numbers come first; equal priorities keep the order they were added in. */
    public void addGoal(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    /** The goals now running, in priority order. */
    public List<Goal> getRunningGoals() {
        List<Goal> out = new ArrayList<>();
        for (Entry e : goals) {
            if (e.running) out.add(e.goal);
        }
        return out;
    }

    /**
     * One tick: running goals that can no longer continue stop; then, in priority order, each idle goal whose
     * flags are free (or held by a lower-priority interruptable goal) and that can be used starts, stopping the
     * goals it takes the flags from; then every running goal ticks.
     */
    public void tick() {
        for (Entry e : goals) {
            if (e.running && !e.goal.canContinueToUse()) stop(e);
        }
        for (Entry e : goals) {
            if (e.running || !flagsFree(e) || !e.goal.canUse()) continue;
            for (Goal.Flag flag : e.goal.getFlags()) {
                Entry holder = locks.get(flag);
                if (holder != null && holder != e) stop(holder);
                locks.put(flag, e);
            }
            e.running = true;
            e.goal.start();
        }
        for (Entry e : goals) {
            if (e.running) e.goal.tick();
        }
    }

    private boolean flagsFree(Entry e) {
        for (Goal.Flag flag : e.goal.getFlags()) {
            Entry holder = locks.get(flag);
            if (holder != null && !(holder.priority > e.priority && holder.goal.isInterruptable())) return false;
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.stop();
        locks.values().removeIf(holder -> holder == e);
    }
}
