/*
 * Carries four teleport switches, set through a chained Builder and fixed once built; any switch
 * that is not set stays false.
 */
package joni.wildrtp.cmd.services;

public class TpOptions {
    public final boolean useFeedback, useCooldown, useMovetimer, setSpawnpoint;

    private TpOptions(Builder builder) {
        this.useFeedback = builder.useFeedback;
        this.useCooldown = builder.useCooldown;
        this.useMovetimer = builder.useMovetimer;
        this.setSpawnpoint = builder.setSpawnpoint;
    }

    /**
     * build copies the current values, so reusing or changing the builder afterwards leaves
     * options already built unchanged.
     */
    public static class Builder {
        private boolean useFeedback, useCooldown, useMovetimer, setSpawnpoint;

        public Builder useFeedback(boolean value) { useFeedback = value; return this; }

        public Builder useCooldown(boolean value) { useCooldown = value; return this; }

        public Builder useMovetimer(boolean value) { useMovetimer = value; return this; }

        public Builder setSpawnpoint(boolean value) { setSpawnpoint = value; return this; }

        public TpOptions build() { return new TpOptions(this); }
    }
}
