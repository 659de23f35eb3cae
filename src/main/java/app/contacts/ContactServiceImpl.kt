/*
 * Registers an empty ContactService implementation with DRouter under one alias, with cache option
 * 2.
 */
package app.contacts

import app.services.ContactService
import com.didi.drouter.annotation.Service

@Service(alias = ["/contacts/contactservice"], function = [ContactService::class], cache = 2)
class ContactServiceImpl : ContactService
