package com.nd.cosplay.request;

/**
 * 客户端登录初始化的应答，报文和客户端注册初始化的应答相同。
 */
public class ClientLoginResponse extends ClientRegisterResponse {
}
