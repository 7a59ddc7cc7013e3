/*
 * Supplies an integer layout id; TreeNode content types must implement it.
 */
package trash;

public interface LayoutProvider {

  int getLayoutId();
}
