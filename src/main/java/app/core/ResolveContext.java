package app.core;

import org.koin.core.parameter.ParametersHolder;

/**
 * The parameters that a Koin get passes to a definition.
 */
public final class ResolveContext {

    /**
     * The arguments given at the get call, for the definition to read.
     */
    public final ParametersHolder parameters;

    public ResolveContext(ParametersHolder parameters) {
        this.parameters = parameters;
    }
}
