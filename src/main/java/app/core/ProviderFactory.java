package app.core;

/**
 * A provider that makes a new instance of its type on each create.
 */
public interface ProviderFactory extends InstanceProvider {
}
