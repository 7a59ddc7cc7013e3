package photoclean

import mobilesmart.sdk.api.GroupInfo
import mobilesmart.sdk.api.PhotoImageData

/**
 * One row of the grouped photo list: a group title (type 1, with group), a photo (type 3, with
 * photo) or a group's bottom row (type 2).
 */
class ImageListItem(
    @JvmField val photo: PhotoImageData?,
    @JvmField val group: GroupInfo?,
    @JvmField val type: Int,
    @JvmField val viewType: Int
) {
    /** The group the row's delete button acts on. */
    @JvmField
    val menu: GroupInfo? = group

    override fun toString(): String = "ImageListItem(type=$type, photo=${photo?.path}, group=${group?.mItemList?.size})"
}
