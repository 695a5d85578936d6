package com.aldevia.device_manage.network.model;

public class ClassifySpaceInfo {
}
