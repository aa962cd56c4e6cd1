package app.core.biz.message;

/**
 * One entry of a message action menu: its title and what choosing it does.
 */
public interface ActionItem {

    String getTitle();

    Runnable getAction();
}
