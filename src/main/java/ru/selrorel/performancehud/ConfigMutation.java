/*
 * Single-method callback that edits a PerformanceHudConfig in place; lambdas can implement it.
 */
package ru.selrorel.performancehud;

@FunctionalInterface
public interface ConfigMutation {
    void apply(PerformanceHudConfig config);
}
