package base;

/** Common base of the mid-end components (new-user check, legal-device check). */
public abstract class BaseComponent {
}
