package com.aldevia.device_manage.widgets.treeview;

public class TreeNode {
}
