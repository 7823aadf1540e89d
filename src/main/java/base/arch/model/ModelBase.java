package base.arch.model;

/**
 * Root of the plugin's data-loading models (see ModelBasis).
 */
public abstract class ModelBase {
}
