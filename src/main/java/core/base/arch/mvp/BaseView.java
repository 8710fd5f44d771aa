package core.base.arch.mvp;

/**
 * Marker for the views that presenters report to.
 */
public interface BaseView {
}
