/*
 * A generic tree node. Its content supplies a layout id, and it has parent links, a child list, an
 * expanded flag and a depth computed on demand. addChild links both directions, computeDepth walks
 * up the parent chain, and toggleExpand flips the expanded state.
 */
package trash;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class TreeNode<T extends LayoutProvider> implements Cloneable {

  public TreeNode(@NonNull T newContent) {
    content = newContent;
    childList = new ArrayList<>();
  }

  public T content;
  public int  depth = -1;
  public boolean expanded;
  public TreeNode parent;
  public ArrayList childList;

  /**
   * Returns this node rather than the child, so calls can be chained. childList is created again
   * if it had been set to null.
   */
  public final TreeNode addChild(TreeNode treeNode) {
    if (childList == null) {
      childList = new ArrayList<>();
    }
    childList.add(treeNode);
    treeNode.parent = this;
    return this;
  }

  public final int computeDepth() {
    TreeNode treeNode = parent;
    // A root always gets 0. For root, child and grandchild, the grandchild's call recurses upward
    // to give 0, 1 and 2.
    if (treeNode == null ? true : false) {
      depth = 0;
      return depth;
    }
    // depth is cached once computed from the parent chain
    if (depth == -1) {
      depth = treeNode.computeDepth() + 1;
    }
    return depth;
  }

  @Override
  public final String toString() {
    T t = (T) content;
    StringBuilder sb = new StringBuilder("TreeNode{content=").append(t).append(", parent=");
    TreeNode treeNode = parent;
    String str;
    if (treeNode != null) {
      // Only the parent's content is printed, which stops the output from looping back through the
      // parent's child list.
      str = treeNode.content.toString();
    } else {
      str = "null";
    }
    return sb.append(str).append(", childList=").append(childList).append(", isExpand=").append
        (expanded).append('}').toString();
  }

  public final boolean isLeaf() {
    ArrayList arrayList = childList;
    if (!(arrayList == null || arrayList.isEmpty())) {
      return false;
    }
    return true;
  }

  public final boolean toggleExpand() {
    boolean bl = expanded ^ true;
    this.expanded = bl;
    return expanded;
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    // The copy shares only the content and the expanded state. It has no parent, a new empty child
    // list and depth -1.
    T t = (T) this.content;
    TreeNode treeNode = new TreeNode(t);
    treeNode.expanded = expanded;
    return treeNode;
  }

}
